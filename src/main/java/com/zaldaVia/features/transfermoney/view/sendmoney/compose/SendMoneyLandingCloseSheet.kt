/*
 * Closes the wallet bottom sheet: it resets the shared selected-sheet state to Dummy, then
 * suspends until the sheet is hidden.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet

/**
 * Class used to util to close any bottomSheet.
 *
 */
internal class SendMoneyLandingCloseSheet(
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<WalletBottomSheet>
) {

    suspend fun close() {
        // This is set before hide(), so the selection is already Dummy while hiding suspends.
        currentBottomSheet.value = WalletBottomSheet.Dummy
        bottomSheetState.hide()
    }
}
