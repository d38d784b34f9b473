/*
 * Opens the wallet bottom sheet with the given content. The shared sheet selection is set first so
 * the sheet renders that content, and then show() suspends until the sheet is shown.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal class SendToGroupOpenSheet(
   private val sheet: WalletBottomSheet,
   private val bottomSheetState: ModalBottomSheetState,
   private val currentBottomSheetDelegate: MutableState<WalletBottomSheet>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            currentBottomSheetDelegate.value = sheet
            bottomSheetState.show()
        } catch (e: CancellationException) {
            currentBottomSheetDelegate.value = sheet
            bottomSheetState.show()
        }
    }
}
