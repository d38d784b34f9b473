/*
 * Flips the screen state's isReadMore flag on each call, so readers of that state recompose.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

internal class ProductDetailScreenToggleReadMore(
  private val screenState: ProductDetailState,
) : () -> Unit {
  override fun invoke() {
    screenState.isReadMore.value = !screenState.isReadMore.value
  }
}
