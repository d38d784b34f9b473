/*
 * Resets the tracked sheet to Dummy, then suspends while the modal bottom sheet hides.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet

suspend fun hideBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<WalletBottomSheet>
) {
    currentBottomSheet.value = WalletBottomSheet.Dummy
    bottomSheetState.hide()
}
