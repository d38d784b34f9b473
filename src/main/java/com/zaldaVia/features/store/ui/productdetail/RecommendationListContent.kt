/*
 * Fills a lazy list with one recommendation tile per entry in the screen state's recommendation
 * list. Each tile's click, add-to-cart and remove actions are wired back to that same state.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.zaldaVia.features.store.ui.productdetail.common.RecommendationProductTile
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

internal class RecommendationListContent(
    private val screenState: ProductDetailState,

    ) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Items are identified by position only, and an empty list emits no tiles.
        lazyListScope.items(screenState.recommendationResponseList.size) { index ->
            val item = screenState.recommendationResponseList[index]
            // The click handler is built for each item, while the add-to-cart handler needs only
            // the state. Remove converts the tapped recommendation to a cart item before asking
            // the state to drop it.
            RecommendationProductTile(
                modifier = Modifier.wrapContentHeight(),
                recommendationItem = item,
                onItemClick = RecommendedItemClick(screenState, item),
                addOrUpdateCartProduct = RecommendedItemAddToCart(screenState),
                onRemoveClicked = {
                    screenState.removeCartProduct(it.toCartItem())
                }
            )
        }
    }
}
