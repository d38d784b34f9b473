/*
 * Closed set of three gateway payment modes, each holding its wire string.
 */
package com.zaldaVia.features.walletpayment.utils

sealed class PgPaymentMode(val mode: String) {
    object Upi : PgPaymentMode("upi")
    object Card : PgPaymentMode("debit_credit_card")
    object NetBanking : PgPaymentMode("netbanking")
}
