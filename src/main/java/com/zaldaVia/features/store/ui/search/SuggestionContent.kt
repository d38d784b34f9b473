/*
 * Draws one search suggestion with the same SearchProductItemViewTile that product results use,
 * and differs only in taking SuggestionClick as the tap handler.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.store.api.response.SearchProductResponse

class SuggestionContent(
    private val searchSuggestion: SearchProductResponse.SearchProductData,
    private val screenState: StoreSearchScreenState,
    private val onQuerySearch: (SearchProductResponse.SearchProductData) -> Unit
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {

        // searchKey comes from screenState.searchTermKey.value, which is read each time this
        // composes.
        SearchProductItemViewTile(
            searchItem = searchSuggestion,
            searchKey = screenState.searchTermKey.value,
            onSearchItemClicked = SuggestionClick(screenState, onQuerySearch)
        )

    }
}
