/*
 * Suspends while the given Material modal bottom sheet animates to hidden, so it must be called
 * from a coroutine.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideAddressSelectionSheet(
    modalBottomSheetState: ModalBottomSheetState,
) {
    modalBottomSheetState.hide()
}
