/*
 * Wraps a list of promotions, which defaults to empty when built directly.
 */
package com.zaldaVia.features.store.api.response

data class StorePromotionResponse(
    val promotions: List<PromotionData> = emptyList()
)
