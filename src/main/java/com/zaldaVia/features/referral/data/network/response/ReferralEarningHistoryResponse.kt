/*
 * One row of the referral earnings history returned by getReferralEarningHistory; every field is
 * nullable.
 */
package com.zaldaVia.features.referral.data.network.response

data class ReferralEarningHistoryResponse(
    val mobile_number: String?,
    val name: String?,
    val txnType: String?,
    val earning: Double?,
    val totalTxnAmount: Double?,
    val txnDate: String?,
    val productName: String?
)
