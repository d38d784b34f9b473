/*
 * Pairs an optional customer type with an amount that defaults to 0.0.
 */
package com.zaldaVia.features.transfermoney.model

data class DebitInfoRequest(
    val customerType: String? = null,
    val amount: Double = 0.0
)
