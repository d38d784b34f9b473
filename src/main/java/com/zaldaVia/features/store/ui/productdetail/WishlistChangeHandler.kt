/*
 * Records the result of a wishlist add or remove. It stores the message to display and sets the
 * loaded product's wishlist flag.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

internal class WishlistChangeHandler(private val screenState: ProductDetailState):(String, Boolean)-> Unit {
    override fun invoke(displayMessage:String, isAdded:Boolean) {
        screenState.productWishListDisplayMessage.value = displayMessage
        // Skipped when no product detail is loaded, although the message above is still set.
        screenState.currentProductDetail.value?.isWishlistProduct =
            isAdded
    }
}
