/*
 * Runs when the MPIN is entered on the group send sheet. It closes the sheet, clears the previous
 * error and limit state, sends the group transfer, and then passes the MPIN to the view model.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.model.TransferMoneyRequest

internal class SendToGroupMPinSubmit(
    private val closeSheet: () -> Unit,
    private val invalidMPInErrorMessage: MutableState<String?>,
    private val isMPinLimitReached: MutableState<Boolean>,
    private val viewModel: TransferMoneyViewModel,
    private val groupName: String
) :
    (String) -> Unit {
    override fun invoke(mPin: String) {
        closeSheet.invoke()
        invalidMPInErrorMessage.value = null
        isMPinLimitReached.value = false
        viewModel.sendMoney(
            TransferMoneyRequest(
                message = viewModel.message.value,
                groupName = groupName,
                sendMoneyDetails = viewModel.groupMemberAndAmount.map {
                    // Only members that have an entry in the map are sent, each copied with its
                    // amount as a Double, so 250 becomes 250.0.
                    it.key.copy(amount = it.value.toDouble())
                })
        )
        viewModel.sendMoneyMPinSuccess(mPin)
    }
}
