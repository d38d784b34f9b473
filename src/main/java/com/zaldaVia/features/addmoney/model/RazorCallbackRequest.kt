/*
 * Carries a Razorpay order id, payment id and signature, all non-null strings.
 */
package com.zaldaVia.features.addmoney.model

data class RazorCallbackRequest(
    val orderId: String,
    val paymentId: String,
    val signature: String
)
