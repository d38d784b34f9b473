package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet

internal suspend fun closeBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<WalletBottomSheet>
) {
    // Content becomes Dummy before hide() suspends, so the old sheet body is gone.
    currentBottomSheet.value = WalletBottomSheet.Dummy
    bottomSheetState.hide()
}

@JvmName("closeOperatorBottomSheet")
internal suspend fun closeBottomSheet(
    bottomSheetState: ModalBottomSheetState, currentBottomSheet: MutableState<OperatorAndCircleBottomSheet>
) {
    // The sheet content is reset before hide() suspends for the hide animation.
    currentBottomSheet.value = OperatorAndCircleBottomSheet.Dummy
    bottomSheetState.hide()
}
