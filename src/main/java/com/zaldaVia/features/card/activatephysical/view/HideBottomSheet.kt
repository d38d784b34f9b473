/*
 * Suspends until the given modal bottom sheet has hidden, so it must be called from a coroutine.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
