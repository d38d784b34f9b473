/*
 * Text-change callback that stores each new amount string unparsed in the view model's
 * amountToSend value.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel

internal class AmountChange(
    private val transferMoneyViewModel: TransferMoneyViewModel
) : (String) -> Unit {
    override fun invoke(newText: String) {
        transferMoneyViewModel.amountToSend.value = newText
    }
}
