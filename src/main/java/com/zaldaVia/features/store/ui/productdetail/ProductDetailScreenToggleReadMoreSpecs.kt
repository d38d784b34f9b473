/*
 * Flips the screen state's isReadMoreSpecs flag on each call, independently of isReadMore.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

internal class ProductDetailScreenToggleReadMoreSpecs(
  private val screenState: ProductDetailState,
) : () -> Unit {
  override fun invoke() {
    screenState.isReadMoreSpecs.value = !screenState.isReadMoreSpecs.value
  }
}
