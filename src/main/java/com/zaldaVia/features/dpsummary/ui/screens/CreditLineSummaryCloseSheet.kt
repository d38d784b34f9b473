/*
 * Suspends until the modal bottom sheet has finished hiding, so it must be called from a
 * coroutine.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun closeSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
