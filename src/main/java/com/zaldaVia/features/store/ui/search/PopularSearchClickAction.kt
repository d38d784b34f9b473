/*
 * Binds one popular search item to a click callback, so each call of this no-argument function
 * passes that item to the callback.
 */
package com.zaldaVia.features.store.ui.search

import com.zaldaVia.features.store.api.response.SearchProductResponse

class PopularSearchClickAction(
    private val onPopularSearchClicked: (product: SearchProductResponse.SearchProductData) -> Unit,
    private val item: SearchProductResponse.SearchProductData
) : Function0<Unit> {
    override fun invoke() {
        onPopularSearchClicked(item)
    }
}
