/*
 * Draws one product result as a SearchProductItemViewTile, giving it the current search term and a
 * SearchItemClick tap handler.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.store.api.response.SearchProductResponse

class SearchItemContent(
    private val product: SearchProductResponse.SearchProductData,
    private val screenState: StoreSearchScreenState,
    private val onQuerySearch: (SearchProductResponse.SearchProductData) -> Unit
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // searchTermKey.value is read on each composition, so the tile gets the search term as it
        // stands at that moment.
        SearchProductItemViewTile(
            searchItem = product,
            searchKey = screenState.searchTermKey.value,
            onSearchItemClicked = SearchItemClick(screenState, onQuerySearch)
        )
    }
}
