/*
 * Closes the delete-group alert by setting the state's dialog flag to false, without calling the
 * delete API.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState

class DismissDeleteGroupAlertAction(
    private val bottomSheetState: SendMoneyToContactBottomSheetState
) : () -> Unit {
    override fun invoke() {
        bottomSheetState.openDeleteGroupAlertDialog.value = false
    }
}
