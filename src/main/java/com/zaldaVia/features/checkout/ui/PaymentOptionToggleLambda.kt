/*
 * Expands or collapses a payment sub-method row when it is tapped and ignores inactive ones; for
 * an active one it also clears the selected method type.
 */
package com.zaldaVia.features.checkout.ui

import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse

internal class PaymentOptionToggleLambda(
    private val subPaymentMethod: EPCheckoutResponse.SubPaymentMethod,
    private val screenState: PaymentScreenState
) : Function0<Unit> {
    override fun invoke() {
        if (subPaymentMethod.isActive == true) {
            screenState.selectedPaymentMethodName.value = subPaymentMethod.label ?: ""
            screenState.selectedPaymentMethodType.value = ""
            // Tapping the key that is already open collapses it and clears the option. For
            // example, with "card" open, tapping card clears it, while tapping another key opens
            // that one instead.
            if (screenState.clickedPaymentOptionType.value == subPaymentMethod.key) {
                screenState.selectedPaymentOption.value = null
                screenState.clickedPaymentOptionType.value = ""
            } else {
                screenState.clickedPaymentOptionType.value = subPaymentMethod.key ?: ""
            }
        }
    }
}
