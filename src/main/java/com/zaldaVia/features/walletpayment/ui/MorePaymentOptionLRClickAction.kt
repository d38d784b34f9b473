/*
 * Handles a click on an option from the LR item data: a backend option flips the shared selected
 * flag and reports its new value, and any other option always reports true.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.MutableState

internal class MorePaymentOptionLRClickAction(
    private val data: MorePaymentOptionLRItemData,
    private val isSelected: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (data.paymentOption.backendPaymentOption) {
            isSelected.value = !isSelected.value
            data.onPaymentOptionSelected(data.paymentOption, isSelected.value)
        } else {
            data.onPaymentOptionSelected(data.paymentOption, true)
        }
    }
}
