/*
 * Carries one nullable noc string, which is null unless a value is given.
 */
package com.zaldaVia.features.dpsummary.model

data class NOCResponse(
    val noc: String? = null
)
