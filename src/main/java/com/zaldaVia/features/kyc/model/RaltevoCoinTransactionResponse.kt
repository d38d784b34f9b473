/*
 * Pairs nullable metadata with a nullable list of transaction items, so callers must handle either
 * being null.
 */
package com.zaldaVia.features.kyc.model

data class RaltevoCoinTransactionResponse(
    val metaData: MetaData?,
    val transactions: List<TransactionsItem>?
)
