/*
 * Wraps the wishlist as a list of PromotionData, empty when unset.
 */
package com.zaldaVia.features.store.api.response

data class StoreWishListResponse(
    val wishlist: List<PromotionData> = emptyList()
)
