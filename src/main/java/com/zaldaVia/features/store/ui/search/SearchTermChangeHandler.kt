/*
 * Handles each change of the search text by storing the term in the shared screen state. It also
 * shows or hides the clear button and then either searches or resets.
 */
package com.zaldaVia.features.store.ui.search

internal class SearchTermChangeHandler(private val screenState: StoreSearchScreenState) :
    Function1<String, Unit> {
    override fun invoke(searchTerm: String) {
        screenState.searchTermKey.value = searchTerm
        if (searchTerm.isNotEmpty()) {
            screenState.showClearButton.value = true
            // A term of one or two characters only empties the result list; from three characters
            // on, for example "sho", a product search is requested.
            if (searchTerm.length >= 3) {
                callProductSearchAPI(
                    screenState.storeSearchViewModel,
                    searchTerm
                )
            } else {
                screenState.searchProductList.clear()
            }
        } else {
            screenState.showClearButton.value = false
            screenState.onClearSearchClicked()
        }
    }
}
