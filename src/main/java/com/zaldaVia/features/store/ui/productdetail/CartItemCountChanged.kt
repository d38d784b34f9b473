/*
 * Passes a new main-item count to the screen state, and the flag argument is true only when the
 * count is zero.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

class CartItemCountChanged(val screenState: ProductDetailState) : (Int) -> Unit {
    override fun invoke(value: Int) {
        screenState.updateCartWithMainItem(
            value,
            value == 0
        )
    }
}
