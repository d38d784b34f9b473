/*
 * Keeps only the height of a reported IntSize in the screen state's recommendedSize, and drops the
 * width.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.ui.unit.IntSize
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

class RecommendedSizeChanged(private val screenState: ProductDetailState) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        screenState.recommendedSize.value = size.height
    }
}
