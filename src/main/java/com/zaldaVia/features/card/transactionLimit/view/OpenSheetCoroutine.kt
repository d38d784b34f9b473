/*
 * A suspend function object that makes the given sheet the current one, then suspends until the
 * modal bottom sheet finishes showing.
 */
package com.zaldaVia.features.card.transactionLimit.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import kotlinx.coroutines.CoroutineScope

class OpenSheetCoroutine(
    private val sheet: WalletBottomSheet,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<WalletBottomSheet>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set first, so the sheet content is chosen before show() is called.
        currentBottomSheet.value = sheet
        bottomSheetState.show()
    }
}
