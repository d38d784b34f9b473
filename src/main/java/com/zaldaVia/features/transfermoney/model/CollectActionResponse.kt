/*
 * Every field is nullable, so each may be absent in a response.
 */
package com.zaldaVia.features.transfermoney.model

data class CollectActionResponse(
    val amount: Double?,
    val payeeAddress: String?,
    val payeeName: String?,
    val rrn: String?,
    val txnCode: String?,
    val requestType: String?,
)
