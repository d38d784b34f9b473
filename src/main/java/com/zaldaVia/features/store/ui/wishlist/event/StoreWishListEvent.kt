/*
 * Defines the one-off events the wish-list view model sends to its screen: loading shown or
 * hidden, and success messages for adding or removing a product.
 */
package com.zaldaVia.features.store.ui.wishlist.event

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class StoreWishListEvent {
    object ShowLoading : StoreWishListEvent()
    object HideLoading : StoreWishListEvent()
    data class OnWishListAddedSuccess(val message: String) : StoreWishListEvent()
    data class OnWishListRemovedSuccess(val message: String) : StoreWishListEvent()
}
