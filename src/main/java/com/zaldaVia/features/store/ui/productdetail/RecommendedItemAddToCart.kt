/*
 * Adds or updates a recommended product in the cart by handing the screen state the product's id,
 * its current quantity field and its conversion to a cart item.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.api.response.RecommendationResponse
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

class RecommendedItemAddToCart(
    private val screenState: ProductDetailState,
) : (RecommendationResponse.RecommendationItem) -> Unit {
    override fun invoke(product: RecommendationResponse.RecommendationItem) {
        screenState.updateCartProduct(
            product.id,
            product.quantity,
            product.toCartItem()
        )
    }
}
