/*
 * A suspend function object that resets the tracked sheet to Dummy, then suspends until the modal
 * bottom sheet finishes hiding.
 */
package com.zaldaVia.features.card.transactionLimit.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import kotlinx.coroutines.CoroutineScope

class CloseSheetCoroutine(
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<WalletBottomSheet>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before hide() suspends, so the state changes even if hiding is cancelled.
        currentBottomSheet.value = WalletBottomSheet.Dummy
        bottomSheetState.hide()
    }
}
