/*
 * Removes the cart item that is currently selected for removal: it logs an analytics event, has
 * the screen state drop the product, then clears the selection.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.store.utils.trackProductRemoveEvent

class CartRemoveCartItemAction(
    private val currentCartItem: MutableState<CartItem?>,
    private val analyticsHelper: AnalyticsHelper,
    private val screenState: StoreCartScreenState
) : () -> Unit {
    override fun invoke() {
        // With no item selected nothing happens, so a repeated call is a no-op.
        currentCartItem.value?.let {
            trackProductRemoveEvent(it, analyticsHelper)
            screenState.removeCartProduct(it)
            currentCartItem.value = null
        }
    }
}
