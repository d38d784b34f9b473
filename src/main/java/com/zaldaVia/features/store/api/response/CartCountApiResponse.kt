/*
 * Carries the cart count that Gson reads from the count key, left null when the key is absent.
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName

data class CartCountApiResponse(

    @SerializedName("count")
    val count: Int?
)
