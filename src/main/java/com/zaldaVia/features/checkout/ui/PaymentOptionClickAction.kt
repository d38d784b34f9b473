/*
 * Turns a tap on a store payment option into a call to the selection callback, passing the option
 * and whether it now counts as selected.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState

import com.zaldaVia.features.store.model.StorePaymentOptions

internal class PaymentOptionClickAction(
    private val paymentOption: StorePaymentOptions,
    private val isSelected: MutableState<Boolean>,
    private val onPaymentOptionSelected: (StorePaymentOptions, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // With backendPaymentOption set, the shared state flips first, so two taps report true
        // then false; otherwise every tap reports true and the state is left alone.
        if (paymentOption.backendPaymentOption) {
            isSelected.value = !isSelected.value
            onPaymentOptionSelected(paymentOption, isSelected.value)
        } else {
            onPaymentOptionSelected(paymentOption, true)
        }
    }
}
