/*
 * Points the wallet bottom sheet at the chosen content, then suspends while opening it, retrying
 * once if opening is cancelled.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import java.util.concurrent.CancellationException

suspend fun showWalletSheet(
    sheet: WalletBottomSheet,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<WalletBottomSheet>
) {
    try {
        // Content is assigned before show so the sheet opens on the chosen view.
        currentBottomSheet.value = sheet
        bottomSheetState.show()
    } catch (e: CancellationException) {
        // The show animation was interrupted; set the sheet and show it once more.
        currentBottomSheet.value = sheet
        // A second cancellation propagates to the caller.
        bottomSheetState.show()
    }
}
