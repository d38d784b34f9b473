package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet

suspend fun openBottomSheet(
    sheet: DPSummaryBottomSheet,
    state: ModalBottomSheetState,
    currentBottomSheet: MutableState<DPSummaryBottomSheet>
) {
    // The sheet is chosen before `show()` so the sheet slides in with the new content rather than
    // the previous one.
    currentBottomSheet.value = sheet
    state.show()
}
