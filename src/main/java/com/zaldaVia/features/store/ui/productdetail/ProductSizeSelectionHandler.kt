/*
 * Adapts the screen state's size-selection callback to a (String, Int) function type. It forwards
 * the chosen size and its list position unchanged.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

internal class ProductSizeSelectionHandler(private val screenState: ProductDetailState):(String, Int)->Unit {
    override fun invoke(selectedProductSize:String, position:Int) {
        screenState.onProductSizeSelected(selectedProductSize, position)
    }
}
