/*
 * Gson model that groups promotional feed entries under one category name.
 */
package com.zaldaVia.features.rewards.data.network.response

import com.google.gson.annotations.Expose

data class Offer(
    @Expose var categoryName: String,
    @Expose var promotionalFeed: List<PromotionalFeed>
)
