/*
 * Renders the screen state's recent searches through ShowRecentSearches, and taps on them are
 * handled by RecentSearchClick.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.store.api.response.SearchProductResponse

class RecentSearchesContent(
    private val screenState: StoreSearchScreenState,
    private val onQuerySearch: (SearchProductResponse.SearchProductData) -> Unit
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The list is read from screenState at composition time, and each call makes a new
        // RecentSearchClick.
        ShowRecentSearches(
            screenState.recentSearchesList,
            RecentSearchClick(screenState, onQuerySearch)
        )
    }
}
