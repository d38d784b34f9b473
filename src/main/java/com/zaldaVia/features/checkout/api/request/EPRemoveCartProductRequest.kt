package com.zaldaVia.features.checkout.api.request

/** The product ids to take out of the cart in one call. */
data class EPRemoveCartProductRequest(
    val products: List<Int>
)
