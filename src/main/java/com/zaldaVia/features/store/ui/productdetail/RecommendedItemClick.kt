/*
 * Opens a tapped recommended product through the screen state, using the item this handler was
 * built for.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.api.response.RecommendationResponse
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

class RecommendedItemClick(
    private val screenState: ProductDetailState,
    private val item: RecommendationResponse.RecommendationItem,
) : () -> Unit {
    override fun invoke() {
        // Set before the call so that onRecommendedClicked runs with isDeeplink already false.
        screenState.isDeeplink = false
        screenState.onRecommendedClicked(item)
    }
}
