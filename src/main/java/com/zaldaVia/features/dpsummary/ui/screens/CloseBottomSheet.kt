/*
 * Hides the given modal bottom sheet, suspending until the hide finishes, so it must run in a
 * coroutine.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun closeBottomSheet(currentBottomSheet: ModalBottomSheetState) {
    currentBottomSheet.hide()
}
