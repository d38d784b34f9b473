package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet

/**
 * Resets the current bottom sheet to the placeholder sheet and hides the bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun closeSheet(bottomSheetState: ModalBottomSheetState,
                                currentBottomSheetDelegate: MutableState<WalletBottomSheet>) {
    // The placeholder is set before hide suspends, so the content swaps before the sheet finishes
    // hiding.
    currentBottomSheetDelegate.value = WalletBottomSheet.Dummy
    bottomSheetState.hide()
}
