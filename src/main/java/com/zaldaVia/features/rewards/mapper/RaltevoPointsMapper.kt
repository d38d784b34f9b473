/*
 * Extracts one points balance from a list of balance entries by matching each entry's code.
 */
package com.zaldaVia.features.rewards.mapper

import com.zaldaVia.features.rewards.data.network.response.RaltevoPointsResponse

private const val RALTEVO_POINTS = "dhanipoints"

class RaltevoPointsMapper {
    fun getRaltevoPoints(raltevoPointsResponseList: List<RaltevoPointsResponse>): Double {
        // The code comparison ignores case. When several entries match, the first balance wins,
        // and an empty list or no match returns 0.0.
        return raltevoPointsResponseList.filter {
            it.code.equals(
                RALTEVO_POINTS,
                ignoreCase = true
            )
        }.map { it.balance }.firstOrNull() ?: 0.0
    }
}
