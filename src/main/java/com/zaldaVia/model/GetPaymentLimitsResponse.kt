/*
 * Holds a transaction type with its payment limits; both default to null.
 */
package com.zaldaVia.model

data class GetPaymentLimitsResponse(
    val txnType: String? = null,
    val preferences: List<PaymentLimit>? = null
)
