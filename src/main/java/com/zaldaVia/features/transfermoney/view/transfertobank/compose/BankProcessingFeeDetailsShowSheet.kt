/*
 * Records which sheet to show, then suspends until the modal sheet is shown;
 * java.util.concurrent.CancellationException is also the type coroutine cancellation throws.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

suspend fun openSheet(
    sheet: WalletBottomSheet,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<WalletBottomSheet>
) = try {
    currentBottomSheet.value = sheet
    bottomSheetState.show()
} catch (throwable: CancellationException) {
    // Showing the sheet was interrupted; try once more.
    currentBottomSheet.value = sheet
    // This second attempt is not guarded, so a further exception reaches the caller.
    bottomSheetState.show()
}
