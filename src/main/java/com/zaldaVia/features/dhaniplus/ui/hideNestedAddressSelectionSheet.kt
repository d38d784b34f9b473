/*
 * Suspends until the given modal bottom sheet finishes hiding; it behaves the same as
 * hideAddressSelectionSheet but is a separate entry point.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideNestedAddressSelectionSheet(
    modalBottomSheetState: ModalBottomSheetState,
) {
    modalBottomSheetState.hide()
}
