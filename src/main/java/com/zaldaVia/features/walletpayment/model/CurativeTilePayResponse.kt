/*
 * Holds the reply of a curative-tile payment, with every field nullable, and maps it onto
 * PaymentStatusResponse.
 */
package com.zaldaVia.features.walletpayment.model

import kotlin.math.ceil

data class CurativeTilePayResponse(
    val status: String?,
    val txnNum: String?,
    val message: String?,
    val subMessage: String?,
    val provider: String?,
    val doPolling: String?,
    val amount: Double?,
    val txnDate: String?,
) {
    /**
     * Rounds the amount up before stringifying, so 12.3 gives "13.0" and null gives "0.0". txnNum
     * becomes txnCode, and provider and doPolling are dropped.
     */
    fun toPaymentStatusResponse() = PaymentStatusResponse(
        amount = ceil(amount ?: 0.0).toString(),
        message = message,
        status = status,
        subMessage = subMessage,
        txnCode = txnNum,
        txnDate = txnDate
    )
}
