/*
 * Removes the item held in currentCartItem through the screen model, then clears the holder.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.api.response.CartItem

internal class RemoveCartItemAction(
    private val currentCartItem: MutableState<CartItem?>,
    private val screenState: OrderSummaryScreenModel,
) : Function0<Unit> {
    override fun invoke() {
        // A null holder makes this do nothing. Clearing the holder afterwards stops a second
        // invoke from removing the same item again.
        currentCartItem.value?.let { item ->
            screenState.removeCartProduct(item)
            currentCartItem.value = null
        }
    }
}
