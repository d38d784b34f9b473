/*
 * Top-up history: a nullable list of transactions, every field nullable.
 */
package com.zaldaVia.features.ncmc.model

data class TopUpHistory(
    val transactions: List<NcmcTransaction>?
) {
    data class NcmcTransaction(
        val location: String?,
        val amount: Int?,
        val date: String?,
        val status: String?
    )
}
