package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

internal suspend fun closeBottomSheet(
    bottomSheetState: ModalBottomSheetState, currentBottomSheet: MutableState<OperatorAndCircleBottomSheet>
) {
    // The sheet content is reset before hide() suspends for the hide animation.
    currentBottomSheet.value = OperatorAndCircleBottomSheet.Dummy
    bottomSheetState.hide()
}
