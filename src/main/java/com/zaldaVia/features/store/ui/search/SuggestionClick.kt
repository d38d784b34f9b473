/*
 * Forwards a tapped search suggestion, along with the screen state and the query callback, to
 * navigateToSearchResultScreen.
 */
package com.zaldaVia.features.store.ui.search

import com.zaldaVia.features.store.api.response.SearchProductResponse

/**
 * SuggestionContent passes an instance as the tile's onSearchItemClicked handler.
 */
class SuggestionClick(
    private val screenState: StoreSearchScreenState,
    private val onQuerySearch: (SearchProductResponse.SearchProductData) -> Unit
) : Function1<SearchProductResponse.SearchProductData, Unit> {

    override operator fun invoke(item: SearchProductResponse.SearchProductData) =
        navigateToSearchResultScreen(
            screenState,
            item,
            onQuerySearch
        )
}
