/*
 * Models the reply to a payment initiation: a nested status block, the provider string, an
 * optional Razorpay payload and a transaction code.
 */
package com.zaldaVia.features.walletpayment.model

import com.zaldaVia.features.addmoney.model.RpPayload

data class PaymentInitiateResponse(
    val paymentStatus: PaymentStatus?,
    val provider: String?,
    val razorpayPayload: RpPayload?,
    val txnCode: String?
) {
    /**
     * Repeats a txnCode beside the outer one and adds amount, message and date fields, all
     * nullable strings.
     */
    data class PaymentStatus(
        val amount: String?,
        val message: String?,
        val status: String?,
        val subMessage: String?,
        val txnCode: String?,
        val txnDate: String?
    )
}
