/*
 * Closes the modal sheet by resetting the tracked sheet to WalletBottomSheet.Dummy, then
 * suspending until the sheet is hidden.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

suspend fun closeSheet(
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<WalletBottomSheet>
) {
    currentBottomSheet.value = WalletBottomSheet.Dummy
    bottomSheetState.hide()
}
