/*
 * Used as a DisposableEffect result: removes the screen state's observers when the effect leaves
 * composition or is restarted.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.runtime.DisposableEffectResult
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

class ProductDetailScreenOnDispose(
  private val screenState: ProductDetailState,
) : DisposableEffectResult {
  override fun dispose() = screenState.removeObservers()
}
