/*
 * Models, as a sealed hierarchy, the store search results: a bottom-dialog message, popular
 * searches and a product search list.
 */
package com.zaldaVia.features.store.event

import com.zaldaVia.features.store.api.response.PopularSearchResponse
import com.zaldaVia.features.store.api.response.SearchProductResponse

sealed class StoreSearchEvent {

    data class ShowBottomDialogPopUp(val message: String) : StoreSearchEvent()
    data class PopularSearchAPISuccess(val popularSearchResponse: PopularSearchResponse) : StoreSearchEvent()
    /**
     * Declared `var`, so the response can be reassigned, which changes this event's equals and
     * hashCode.
     */
    data class OnProductSearchListSuccess(var searchProductResponse: SearchProductResponse) :
        StoreSearchEvent()

}
