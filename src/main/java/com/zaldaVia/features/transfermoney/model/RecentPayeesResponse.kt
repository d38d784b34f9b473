/*
 * Wraps the recent payee list, which defaults to an empty list when no list is supplied.
 */
package com.zaldaVia.features.transfermoney.model

data class RecentPayeesResponse(
    val recentPayees: List<RecentPayee>? = emptyList()
)
