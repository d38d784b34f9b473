/*
 * Carries paging counts and filter strings; only totalPages has a default, zero.
 */
package com.zaldaVia.features.store.api.response

data class Pagination(
    val pageNumber: Int,
    val pageSize: Int,
    val totalBalances: Int,
    val totalPages: Int = 0,
    val filters: List<String>,
    val totalTransactions: Int,
)
