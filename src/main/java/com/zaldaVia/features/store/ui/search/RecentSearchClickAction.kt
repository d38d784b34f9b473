/*
 * Captures one recent search entry with its click callback, so invoking this no-argument function
 * passes that entry to the callback.
 */
package com.zaldaVia.features.store.ui.search

import com.zaldaVia.features.store.api.response.SearchProductResponse

class RecentSearchClickAction(
    private val onRecentSearchClick: (searchProduct: SearchProductResponse.SearchProductData) -> Unit,
    private val recentSearch: SearchProductResponse.SearchProductData
) : Function0<Unit> {
    override fun invoke() {
        onRecentSearchClick(recentSearch)
    }
}
