package com.zaldaVia.features.walletpayment.state

import androidx.compose.runtime.mutableStateOf
import com.zaldaVia.features.walletpayment.model.PaymentMethodsResponse
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions

/**
 * These top-level lists live for the whole process and are shared; entries remain until cleared.
 */
val popularBankListWallet = mutableListOf<WalletPaymentOptions>()

val allBankListWallet = mutableListOf<WalletPaymentOptions>()

val upiPaymentSupportedAppListWallet = mutableListOf<WalletPaymentOptions>()

/**
 * The payment option whose details a follow-up screen (UPI id, card, bank list) collects for a loan repayment.
 */
val selectedPaymentMethodLoanRepayment = mutableStateOf<PaymentMethodsResponse.PaymentOption?>(null)
