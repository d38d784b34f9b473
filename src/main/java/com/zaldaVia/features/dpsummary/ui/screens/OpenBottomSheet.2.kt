package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun openBottomSheet(
    bottomSheet: DPSummaryBottomSheet,
    currentBottomSheet: ModalBottomSheetState,
    currentBottomSheetType: MutableState<DPSummaryBottomSheet?>,
) {
    // Set the sheet type before show() so the sheet opens with the matching content, not the
    // previous one.
    currentBottomSheetType.value=bottomSheet
    currentBottomSheet.show()
}
