/*
 * Defaults when omitted: amount 0.0, note and payerAddress empty, actionSource null.
 */
package com.zaldaVia.features.transfermoney.model

data class CollectRequest(
    val actionSource: String? = null,
    val amount: Double? = 0.0,
    val note: String? = "",
    val payerAddress: String? = ""
)
