/*
 * Each nullable field defaults to 0.0 or an empty string when omitted.
 */
package com.zaldaVia.features.transfermoney.model

data class CollectResponse(
    val amount: Double? = 0.0,
    val payerAddress: String? = "",
    val payerName: String? = "",
    val txnCode: String? = ""
)
