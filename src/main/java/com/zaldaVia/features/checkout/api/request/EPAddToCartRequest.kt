package com.zaldaVia.features.checkout.api.request

import com.google.gson.annotations.SerializedName

/**
 * Sets one product's cart quantity (POST api/v1/cart); type is the chosen fulfilment or return
 * type, left out when null.
 */
data class EPAddToCartRequest(
    @SerializedName("product_id")
    val productId: Int?,
    @SerializedName("quantity")
    val qty: Int,
    @SerializedName("type")
    val type: String? = null
)
