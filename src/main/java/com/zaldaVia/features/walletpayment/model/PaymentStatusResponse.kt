/*
 * Holds a payment status reply as nullable strings, each defaulting to empty when absent.
 */
package com.zaldaVia.features.walletpayment.model

data class PaymentStatusResponse(
    val amount: String? = "",
    val message: String? = "",
    val status: String? = "",
    val subMessage: String? = "",
    val txnCode: String? = "",
    val txnDate: String? = ""
)
