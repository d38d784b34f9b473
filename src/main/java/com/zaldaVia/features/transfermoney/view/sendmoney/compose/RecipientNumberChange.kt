/*
 * Text-change callback that stores each new recipient-number string unchanged in the view model's
 * recipientNumber value.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel

internal class RecipientNumberChange(
    private val transferMoneyViewModel: TransferMoneyViewModel
) : (String) -> Unit {
    override fun invoke(newText: String) {
        transferMoneyViewModel.recipientNumber.value = newText
    }
}
