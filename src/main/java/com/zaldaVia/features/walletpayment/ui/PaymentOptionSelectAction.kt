/*
 * Applies a payment option pick to the loan repayment screen state, with no navigation. Selection
 * stores the option, its name and mode, and a copy with the amount set, then selects a payment
 * type if a pg mode is present. Deselection defers to the state's unselect handler.
 */
package com.zaldaVia.features.walletpayment.ui

import com.zaldaVia.features.walletpayment.model.PaymentMethodsResponse
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.state.LoanRepaymentScreenState

internal class PaymentOptionSelectAction(
    private val screenState: LoanRepaymentScreenState,
    private val paymentOption: PaymentMethodsResponse.PaymentOption,
    private val response: PaymentMethodsResponse
) : Function2<WalletPaymentOptions, Boolean, Unit> {
    override fun invoke(option: WalletPaymentOptions, selected: Boolean) {
        if (selected) {
            val selectedOption = option.copy(
                netPayableAmount = response.pgAmount?.toDoubleOrNull()
            )
            screenState.selectedSubPaymentMethod.value = paymentOption
            // A missing display name or payment mode is stored as an empty string, never as null.
            screenState.selectedPaymentMethodName.value = paymentOption.displayName.orEmpty()
            screenState.selectedPaymentMethodType.value = paymentOption.paymentMode.orEmpty()
            screenState.selectedPaymentOption.value = selectedOption
            screenState.selectedPaymentMethod.value = paymentOption
            if (selectedOption.pgPaymentMode != null) {
                screenState.selectPaymentType()
            }
        } else {
            screenState.onPaymentOptionUnselect()
        }
    }
}
