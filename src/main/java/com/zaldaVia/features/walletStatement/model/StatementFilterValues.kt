/*
 * Groups the chosen statement filters: a date range pair, a transaction mode and a type code.
 */
package com.zaldaVia.features.walletStatement.model

data class StatementFilterValues(
    val range: Pair<String,String>,
    val txnMode:String,
    val txnTypeCode:String
)
