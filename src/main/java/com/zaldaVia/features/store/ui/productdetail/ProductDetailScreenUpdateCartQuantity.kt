/*
 * Forwards a quantity to updateCartWithMainItem, with the flag true only at zero: 0 gives (0,
 * true), 3 gives (3, false).
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

internal class ProductDetailScreenUpdateCartQuantity(
  private val screenState: ProductDetailState,
) : (Int) -> Unit {
  override fun invoke(quantity: Int) {
    screenState.updateCartWithMainItem(quantity, quantity == 0)
  }
}
