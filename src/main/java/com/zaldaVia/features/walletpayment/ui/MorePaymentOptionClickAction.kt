/*
 * Handles a click on a payment option: a backend option flips the shared selected flag and reports
 * the new value, and any other option always reports selected as true.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.MutableState

internal class MorePaymentOptionClickAction(
    private val data: MorePaymentOptionItemData,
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
