/*
 * Selects which wallet sheet the shared state holds, then suspends while the modal sheet opens,
 * retrying once if the opening is cancelled.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import java.util.concurrent.CancellationException

private suspend fun openSheet(
    sheet: WalletBottomSheet, bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<WalletBottomSheet>
) {
    try {
        // The content is set before showing, so the sheet opens already displaying the chosen
        // sheet.
        currentBottomSheet.value = sheet
        bottomSheetState.show()
    } catch (e: CancellationException) {
        // A cancelled show is attempted once more
        currentBottomSheet.value = sheet
        // A second cancellation is not caught and reaches the caller.
        bottomSheetState.show()
    }
}
