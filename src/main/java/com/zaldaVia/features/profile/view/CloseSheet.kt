/*
 * Sets the shared wallet-sheet state to the Dummy placeholder, then suspends until the modal
 * bottom sheet has finished hiding.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet

private suspend fun closeSheet(bottomSheetState: ModalBottomSheetState, currentBottomSheet: MutableState<WalletBottomSheet>
) {
    currentBottomSheet.value = WalletBottomSheet.Dummy
    bottomSheetState.hide()
}
