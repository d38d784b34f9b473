/*
 * Wraps the payment limit preference list, which is null unless supplied.
 */
package com.zaldaVia.model

data class PaymentLimitResponse(
    val preferences: List<PaymentLimitPreference>? = null
)
