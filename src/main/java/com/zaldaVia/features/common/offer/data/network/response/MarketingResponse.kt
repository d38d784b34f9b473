package com.zaldaVia.features.common.offer.data.network.response

/**
 * Callers must handle a null list as well as an empty one.
 */
data class MarketingResponse(
    val marketingBanners: List<MarketingBanner>? = emptyList()
)
