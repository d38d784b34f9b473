/*
 * Models a store transaction history: a title, optional pagination and a list of transactions.
 */
package com.zaldaVia.features.store.api.response

data class StoreTransactionsHistoryResponse(
    val title: String,
    val pagination: Pagination? = null,
    val transactions: List<Transaction>? = emptyList()
) {
    /**
     * Each entry carries preformatted text and colour strings, not raw amounts or dates.
     */
    data class Transaction(
        val amountTextColor: String,
        val expiryTextColor: String? = null,
        val text: String ,
        val subText: String? = "",
        val actionDateText: String? = "",
        val amountText: String? = "",
        val isExpired: Boolean = false,
        val expiryDate: String? = ""
    )

}
