/*
 * Applies a payment option pick to the loan repayment screen state and, for options the backend
 * does not handle, opens a follow-up screen. On selection it copies the option with the response's
 * amount and stores the option, its display name and mode, and the copy in the screen state. It
 * then selects a payment type if a pg mode is set. On deselection it resets through the state.
 * Before navigating, the UPI, card and net banking branches each publish the option to a shared
 * global.
 */
package com.zaldaVia.features.walletpayment.ui

import android.content.Context
import com.google.gson.Gson
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.walletpayment.model.PaymentMethodsResponse
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.state.LoanRepaymentScreenState
import com.zaldaVia.features.walletpayment.state.allBankListWallet
import com.zaldaVia.features.walletpayment.state.selectedPaymentMethodLoanRepayment
import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class PaymentOptionNavigateAction(
    private val screenState: LoanRepaymentScreenState,
    private val paymentOption: PaymentMethodsResponse.PaymentOption,
    private val response: PaymentMethodsResponse,
    private val context: Context
) : Function2<WalletPaymentOptions, Boolean, Unit> {
    override fun invoke(option: WalletPaymentOptions, selected: Boolean) {
        // On deselection this stays the option as passed in, so the backend check below reads the
        // original option rather than a copy.
        var selectedOption = option
        if (selected) {
            // netPayableAmount becomes null when pgAmount is missing or not numeric, so "abc"
            // gives null while "250.5" gives 250.5.
            selectedOption = option.copy(
                netPayableAmount = response.pgAmount?.toDoubleOrNull()
            )
            screenState.selectedSubPaymentMethod.value = paymentOption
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
        // Options not handled by the backend need a follow-up screen to collect payment details
        if (selectedOption.backendPaymentOption.not()) {
            when (selectedOption.paymentType) {
                // Casts the context to DashboardActivity, so this action must be built with that
                // activity as its context.
                WalletPaymentMode.MODE_UPI -> {
                    selectedPaymentMethodLoanRepayment.value = paymentOption
                    (context as DashboardActivity).navigateTo(
                        AppNav.EnterUpiIdWallet
                    )
                }

                WalletPaymentMode.MODE_CREDIT_DEBIT_CARD -> {
                    selectedPaymentMethodLoanRepayment.value = paymentOption
                    AppNav.AddVirtualCardScreenWallet.navigate(
                        context as DashboardActivity, response.razorpayKey.orEmpty(),
                        null, true, null
                    )
                }

                WalletPaymentMode.MODE_NET_BANKING -> {
                    selectedPaymentMethodLoanRepayment.value = paymentOption
                    // The bank list is turned into JSON and then URL-encoded in UTF-8, so it can
                    // be passed to the navigation call as one string.
                    val bankList = URLEncoder
                        .encode(
                            Gson().toJson(allBankListWallet),
                            StandardCharsets.UTF_8.name()
                        )
                    AppNav.ViewAllBanks.navigate(context, bankList)
                }

                else -> {}
            }
        }
    }
}
