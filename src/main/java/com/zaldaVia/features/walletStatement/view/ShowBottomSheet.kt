/*
 * Sets which sheet content is current, then suspends while the modal bottom sheet animates open.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

suspend fun showBottomSheet(
    sheet: GeneralWalletScreenBottomSheet,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheetDelegate: MutableState<GeneralWalletScreenBottomSheet>
) {
    try {
        // Assigned before show() so the sheet opens already displaying the requested content.
        currentBottomSheetDelegate.value = sheet
        bottomSheetState.show()
    } catch (e: CancellationException) {
        // Retry once if showing the sheet was cancelled
        currentBottomSheetDelegate.value = sheet
        // Only one retry is made; a second cancellation is not caught and propagates to the
        // caller.
        bottomSheetState.show()
    }

}
