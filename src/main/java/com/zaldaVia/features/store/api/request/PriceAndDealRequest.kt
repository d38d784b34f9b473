/*
 * Min/max range pair, used for both the discount and price filters.
 */
package com.zaldaVia.features.store.api.request

import com.google.gson.annotations.SerializedName

data class PriceAndDealRequest(
    @SerializedName("min")
    val min: Int,
    @SerializedName("max")
    val max: Int
)
