/*
 * Forwards a tapped recent search entry, along with the screen state and the query callback, to
 * navigateToSearchResultScreen.
 */
package com.zaldaVia.features.store.ui.search

import com.zaldaVia.features.store.api.response.SearchProductResponse

/**
 * Because it is a Function1, an instance can be handed to ShowRecentSearches as its click lambda.
 */
class RecentSearchClick(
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
