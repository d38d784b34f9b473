package com.zaldaVia.features.walletpayment.utils

/**
 * Two payment purposes, each mapped to a hyphenated type string.
 */
sealed class WalletPaymentType(val type: String) {
    object AddMoney : WalletPaymentType("add-money")
    object LoanPayment : WalletPaymentType("loan-repayment")
}
