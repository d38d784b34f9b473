/*
 * Carries required transit and wallet balance entries plus an optional isHighRiskUser flag; every
 * field inside each entry is nullable.
 */
package com.zaldaVia.features.ncmc.model

data class GetBalanceResponse(
    val transit: BalanceResponse,
    val wallet: BalanceResponse,
    val isHighRiskUser: Boolean?
) {
    data class BalanceResponse(
        val name: String?,
        val code: String?,
        val balance: Double?,
        val description: String?,
        val lastUpdatedBalance: String?,
        val status: String?
    )
}
