/*
 * Renders the sticky top of the search list. A header bar receives the initial search string,
 * screen state and callbacks, and a full-width divider on a white background follows it.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.mobile.R

internal class StickyHeaderContent(
    private val searchString: String?,
    private val screenState: StoreSearchScreenState,
    private val onBackPressed: () -> Unit,
    private val onQuerySearch: (searchProduct: SearchProductResponse.SearchProductData) -> Unit
) {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    fun invoke(scope: LazyItemScope) {
        // A null searchString is passed to the header bar as an empty string.
        val searchString =
            this.searchString ?: ""

        // Keyed on onBackPressed, remember keeps the same BackPressedAction across recompositions
        // until a different callback arrives.
        val onBackPressedAction = remember(onBackPressed) {
            BackPressedAction(onBackPressed)
        }

        // Unlike the remembered back action, SearchTermChangeHandler is created anew on each
        // recomposition.
        SearchHeaderBar(
            searchString,
            screenState,
            onBackPressedAction,
            SearchTermChangeHandler(screenState),
            onQuerySearch
        )

        // Background comes before padding in the chain, so the white fill also covers the 10 dp
        // top padding above the divider line.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    Modifier.background(colorResource(id = R.color.white))
                )
                .padding(top = 10.dp)
        )
    }
}
