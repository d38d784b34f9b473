/*
 * Sets the current sheet first and then suspends while the modal sheet opens. If that show() is
 * cancelled, it sets the sheet again and tries once more, and any second failure propagates to the
 * caller.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

class OpenSheetAction(
    private val sheet: OperatorAndCircleBottomSheet,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<OperatorAndCircleBottomSheet?>,
) {
    suspend fun run() {
        try {
            currentBottomSheet.value = sheet
            bottomSheetState.show()
        } catch (cancellation: CancellationException) {
            // showing was cancelled, set the sheet and show it once more
            currentBottomSheet.value = sheet
            bottomSheetState.show()
        }
    }
}
