/*
 * Stores the tapped group's id, as a Long, in the shared sheet state and sets the flag that opens
 * the delete-group confirmation dialog; nothing is deleted here.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState
import com.zaldaVia.model.Group

class DeleteGroupRequestHandler(
    private val bottomSheetState: SendMoneyToContactBottomSheetState,
) : (com.zaldaVia.model.Group) -> Unit {
    override fun invoke(group: Group) {
        bottomSheetState.groupId.value = group.id.toLong()
        bottomSheetState.openDeleteGroupAlertDialog.value = true
    }
}
