/*
 * Stores the requested wallet sheet in shared state, then suspends while the modal bottom sheet
 * animates open. The state is written before show() so the shared value already names the sheet
 * when the animation starts.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.utils.LogUtils
import java.util.concurrent.CancellationException

private suspend fun openSheet(sheet: WalletBottomSheet, bottomSheetState: ModalBottomSheetState, tag: String, currentBottomSheet: MutableState<WalletBottomSheet>
) {
    try {
        currentBottomSheet.value = sheet
        bottomSheetState.show()
    } catch (e: CancellationException) {
        // Showing was cancelled: try once more, then log the cancellation
        currentBottomSheet.value = sheet
        // This retry is outside the try block, so if it is cancelled too, the exception propagates
        // out and the log line below does not run.
        bottomSheetState.show()
        LogUtils.info(tag, e.message)
    }
}
