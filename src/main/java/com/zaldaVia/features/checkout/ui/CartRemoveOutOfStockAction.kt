/*
 * Passes the removal of out-of-stock products on to the screen state.
 */
package com.zaldaVia.features.checkout.ui

class CartRemoveOutOfStockAction(
    private val screenState: StoreCartScreenState
) : () -> Unit {
    override fun invoke() {
        screenState.removeOutOfStockProducts()
    }
}
