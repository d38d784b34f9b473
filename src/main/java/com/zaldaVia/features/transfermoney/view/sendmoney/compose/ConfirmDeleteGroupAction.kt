/*
 * Confirms a group delete: it asks the bottom sheet state to call the delete API, then clears the
 * flag that shows the alert dialog.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState

class ConfirmDeleteGroupAction(
    private val bottomSheetState: SendMoneyToContactBottomSheetState
) : () -> Unit {
    override fun invoke() {
        bottomSheetState.callDeleteGroupAPI()
        bottomSheetState.openDeleteGroupAlertDialog.value = false
    }
}
