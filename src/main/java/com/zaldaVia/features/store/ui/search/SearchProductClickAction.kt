/*
 * Captures one search result with its click callback, so each invocation of this no-argument
 * function forwards that result to the callback.
 */
package com.zaldaVia.features.store.ui.search

import com.zaldaVia.features.store.api.response.SearchProductResponse

class SearchProductClickAction(
    private val onSearchItemClicked: (searchProduct: SearchProductResponse.SearchProductData) -> Unit,
    private val searchItem: SearchProductResponse.SearchProductData
) : Function0<Unit> {
    override fun invoke() {
        onSearchItemClicked(searchItem)
    }
}
