/*
 * Closes the wallet bottom sheet from a coroutine: it first resets the shared sheet selection to
 * Dummy, then suspends in hide() until the sheet is hidden.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import kotlinx.coroutines.CoroutineScope

internal class SendToGroupCloseSheet(
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheetDelegate: MutableState<WalletBottomSheet>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        currentBottomSheetDelegate.value = WalletBottomSheet.Dummy
        bottomSheetState.hide()
    }
}
