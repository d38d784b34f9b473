/*
 * Callback that sets the landing state's showContactSheet flag when the recipient count is below
 * maxSendMemberSize.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyLandingState
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel

internal class ShowContactSheetAction(
    private val transferMoneyViewModel: TransferMoneyViewModel,
    private val screenState: SendMoneyLandingState
) : () -> Unit {
    override fun invoke() {
        // Opens the contact sheet only while more recipients may still be added
        if (transferMoneyViewModel.recipientsList.size < screenState.maxSendMemberSize.value) {
            // For example, with a limit of 5, four recipients open the sheet, while five leave the
            // flag unchanged.
            screenState.showContactSheet.value = true
        }
    }
}
