/*
 * Renders the screen state's popular searches through ShowPopularSearches, and taps on them are
 * handled by PopularSearchClick.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.store.api.response.SearchProductResponse

class PopularSearchesContent(
    private val screenState: StoreSearchScreenState,
    private val onQuerySearch: (SearchProductResponse.SearchProductData) -> Unit
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Each composition builds a new PopularSearchClick from this instance's screen state and
        // callback.
        ShowPopularSearches(
            screenState.popularSearchesList,
            PopularSearchClick(screenState, onQuerySearch)
        )
    }
}
