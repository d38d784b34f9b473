/*
 * Click handler for a payment option row. Backend options flip the shared selected state and
 * report the new value; other options always report true.
 */
package com.zaldaVia.features.addmoney.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions

private class MoreOptionItemClickAction(
    private val paymentOption: WalletPaymentOptions,
    private val isSelected: MutableState<Boolean>,
    private val onPaymentOptionSelected: (WalletPaymentOptions, Boolean) -> Unit
) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // For example, a backend option that is unselected becomes selected and reports true, and
        // a second tap reports false.
        if (paymentOption.backendPaymentOption) {
            isSelected.value = !isSelected.value
            onPaymentOptionSelected(paymentOption, isSelected.value)
        } else {
            onPaymentOptionSelected(paymentOption, true)
        }
    }

}
