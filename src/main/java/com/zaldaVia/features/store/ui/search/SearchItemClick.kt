/*
 * Forwards a tapped product search result, along with the screen state and the query callback, to
 * navigateToSearchResultScreen.
 */
package com.zaldaVia.features.store.ui.search

import com.zaldaVia.features.store.api.response.SearchProductResponse

/**
 * SearchItemContent uses an instance as the onSearchItemClicked handler of
 * SearchProductItemViewTile.
 */
class SearchItemClick(
    private val screenState: StoreSearchScreenState,
    private val onQuerySearch: (SearchProductResponse.SearchProductData) -> Unit
) :
    Function1<SearchProductResponse.SearchProductData, Unit> {
    override operator fun invoke(item: SearchProductResponse.SearchProductData) =
        navigateToSearchResultScreen(
            screenState,
            item,
            onQuerySearch
        )
}
