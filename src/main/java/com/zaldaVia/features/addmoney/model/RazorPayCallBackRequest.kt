/*
 * Holds the same three Razorpay values as RazorCallbackRequest, with property names in snake_case.
 */
package com.zaldaVia.features.addmoney.model

data class RazorPayCallBackRequest(
    val razorpay_order_id: String,
    val razorpay_payment_id: String,
    val razorpay_signature: String
)
