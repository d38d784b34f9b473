/*
 * Passes the removal of out-of-stock products to the shared screen model.
 */
package com.zaldaVia.features.checkout.ui

internal class RemoveOutOfStockAction(private val screenState: OrderSummaryScreenModel) :
    Function0<Unit> {
    override fun invoke() {
        screenState.removeOutOfStockProducts()
    }
}
