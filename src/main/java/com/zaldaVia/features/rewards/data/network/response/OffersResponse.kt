/*
 * Top-level offers payload, holding the list of offers grouped by category.
 */
package com.zaldaVia.features.rewards.data.network.response

import com.google.gson.annotations.Expose

data class OffersResponse(
    @Expose var allOffers: List<Offer>
)
