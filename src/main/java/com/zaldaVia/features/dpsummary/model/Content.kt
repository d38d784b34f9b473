package com.zaldaVia.features.dpsummary.model

/**
 * raltevoPlusAdvantages defaults to null, so readers must handle absent and empty lists.
 */
data class Content(
    val baseImageUrl: String,
    val image: String,
    val raltevoPlusAdvantages: ArrayList<RaltevoPlusAdvantage>? = null
)
