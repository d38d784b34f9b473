/*
 * Builds the row of variant thumbnails from the screen state's small images, highlights the one at
 * currentVariantIndex and selects a variant when a thumbnail is tapped.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.foundation.lazy.LazyListScope
import com.zaldaVia.features.order.ui.common.AddedImageOption
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

class SmallImagesRow(
    private val screenState: ProductDetailState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            items(count = screenState.smallImages.size) { i ->
                AddedImageOption(
                    imageUrl = screenState.smallImages[i],
                    highlight = i == screenState.currentVariantIndex
                ) {
                    // The thumbnail's position serves as the variant index, so smallImages must
                    // follow the variant order.
                    screenState.onVariantSelected(i)
                }
            }
        }
    }
}
