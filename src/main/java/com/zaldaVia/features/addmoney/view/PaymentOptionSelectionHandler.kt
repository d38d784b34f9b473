/*
 * Records a payment option selection in the shared screen state: its title, the mode fixed at
 * construction and the option itself. When deselected, it clears the selection instead. Unlike
 * PaymentMethodSelectionAction, it never navigates.
 */
package com.zaldaVia.features.addmoney.view

import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions

private class PaymentOptionSelectionHandler(
    private val screenState: AddMoneyScreenState,
    private val paymentMode: String
) : (WalletPaymentOptions, Boolean) -> Unit {
    override fun invoke(paymentOptions: WalletPaymentOptions, isSelected: Boolean) {
        if (isSelected) {
            screenState.selectedPaymentMethodName.value = paymentOptions.displayTitle ?: ""
            screenState.selectedPaymentMethodType.value = paymentMode
            screenState.selectedPaymentOption.value = paymentOptions
        } else {
            screenState.onPaymentOptionUnselect()
        }
    }
}
