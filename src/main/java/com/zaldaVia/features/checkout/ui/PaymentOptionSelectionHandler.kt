/*
 * Applies a payment option selection or deselection to the shared checkout screen state. Selecting
 * stores the sub-method, its label and key, the option and the parent method. Deselecting leaves
 * clearing to onPaymentOptionUnselect. Either way, getUserCheckout runs afterwards.
 */
package com.zaldaVia.features.checkout.ui

import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.store.model.StorePaymentOptions

internal class PaymentOptionSelectionHandler(
    private val screenState: PaymentScreenState,
    private val subPaymentMethod: EPCheckoutResponse.SubPaymentMethod,
    private val paymentMethod: EPCheckoutResponse.PaymentMethod
) : (StorePaymentOptions, Boolean) -> Unit {
    override fun invoke(paymentOption: StorePaymentOptions, isSelected: Boolean) {
        if (isSelected) {
            screenState.selectedSubPaymentMethod.value = subPaymentMethod
            // A missing label or key is stored as an empty string rather than null.
            screenState.selectedPaymentMethodName.value = subPaymentMethod.label ?: ""
            // The option takes the sub-method's net payable amount, or 0 when it has none.
            paymentOption.netPayableAmount = (subPaymentMethod.netPayableAmount ?: 0L).toLong()
            screenState.selectedPaymentMethodType.value = subPaymentMethod.key ?: ""
            screenState.selectedPaymentOption.value = paymentOption
            screenState.selectedPaymentMethod.value = paymentMethod
        } else {
            screenState.onPaymentOptionUnselect()
        }
        // This runs after both branches, so deselecting also triggers a checkout refresh.
        screenState.getUserCheckout()
    }
}
