/*
 * Models one transaction entry, deriving its expiry from the action string.
 */
package com.zaldaVia.features.kyc.model

data class TransactionsItem(
    val expiryDate: String?,
    val amount: Double?,
    val txnMode: String?,
    val action: String?,
    val title: String?,
    val transactionDate: String?
) {
    /**
     * Case-sensitive match, so a null action yields false; declared in the body, so it is left out
     * of equals and copy.
     */
    val isExpired = action == ACTION_EXPIRED

    companion object {
        const val TRANSACTION_TYPE_CREDIT = "cr"
        const val TRANSACTION_TYPE_DEBIT = "dr"
        const val ACTION_EXPIRED = "expired"
    }
}
