/*
 * Starts hiding the bottom sheet and then notifies the caller. launch returns at once, so the
 * callback runs before the hide animation has finished.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchHideBottomSheet(
    private val coroutineScope: CoroutineScope,
    private val onRaltevoWalletCardResponse: () -> Unit,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
        onRaltevoWalletCardResponse()
    }
}
