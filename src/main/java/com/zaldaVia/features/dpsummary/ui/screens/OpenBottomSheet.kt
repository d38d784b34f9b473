/*
 * Shows a modal bottom sheet after recording which sheet type to display, so the content matches
 * the chosen type once the sheet is visible.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import androidx.compose.material.ExperimentalMaterialApi

suspend fun openBottomSheet(
    sheet: DPSummaryBottomSheet,
    state: ModalBottomSheetState,
    currentBottomSheet: MutableState<DPSummaryBottomSheet>
) {
    currentBottomSheet.value = sheet
    state.show()
}

/**
 * JvmName is needed because both overloads erase to the same JVM signature; this overload accepts
 * state that may hold no sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@JvmName("openBottomSheetOfNullableType")
internal suspend fun openBottomSheet(
    bottomSheet: DPSummaryBottomSheet,
    currentBottomSheet: ModalBottomSheetState,
    currentBottomSheetType: MutableState<DPSummaryBottomSheet?>,
) {
    currentBottomSheetType.value=bottomSheet
    currentBottomSheet.show()
}
