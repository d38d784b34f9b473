/*
 * Response wrapping a non-null list of recent UPI transactions.
 */
package com.zaldaVia.features.transfermoney.model

data class UpiRecentTxnResponse(
  val recentTxns: List<RecentTxn>
)
