/*
 * Holds a store wallet's balance figures, most given as a number with a matching display string,
 * plus transaction entries and pagination.
 */
package com.zaldaVia.features.store.api.response

/**
 * Every property except pagination is nullable and defaults to zero, an empty string or an empty
 * list. Pagination has no default, so any direct construction must supply it.
 */
data class StoreWalletBalanceResponse(
    val expirySoonDayRange: Int? = 0,
    val transactionEntries: List<TransactionEntry?>? = listOf(),
    val walletBalance: Double? = 0.0,
    val walletBalanceDisplay: String? = "",
    val walletBalanceEarned: Double? = 0.0,
    val walletBalanceEarnedDisplay: String? = "",
    val walletBalanceExpired: Double? = 0.0,
    val walletBalanceExpiredDisplay: String? = "",
    val walletBalanceReadable: String? = "",
    val walletBalanceUsed: Double? = 0.0,
    val walletBalanceUsedDisplay: String? = "",
    val pagination: Pagination,
    val raltevoCashTitle: String? = "",
    val raltevoCashText: String? = "",
    val referAndEarnCtaText: String? = "",
) {
    /**
     * One wallet transaction. Both the list and its elements are nullable, so readers must handle
     * null entries.
     */
    data class TransactionEntry(
        val balance: Double? = 0.0,
        val balanceExpiryDateReadable: String? = "",
        val couponId: String? = "",
        val createdTime: String? = "",
        val creditedOn: String? = "",
        val description: String? = "",
        val runningBalance: Double? = 0.0,
        val runningBalanceDisplay: String? = "",
        val sublevel: String? = "",
        val totalBalanceDisplay: String? = ""
    )
}
