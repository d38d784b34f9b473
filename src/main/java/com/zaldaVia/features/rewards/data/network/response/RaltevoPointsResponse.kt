/*
 * One points balance entry, with a name, a code and a Double balance.
 */
package com.zaldaVia.features.rewards.data.network.response

data class RaltevoPointsResponse(
    val name: String,
    val code: String,
    val balance: Double
)
