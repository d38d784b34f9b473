/*
 * Builds a parameter map from an optional search result and the page slug, then reports it to
 * analytics as one store_search event.
 */
package com.zaldaVia.features.store.ui.search.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.response.SearchProductResponse

@StabilityInferred(parameters = 0)
object SearchUtil {
    fun logSearchedEvent(
        searchProductData: SearchProductResponse.SearchProductData?,
        analyticsHelper: AnalyticsHelper,
        pageSlug: String
    ) {
        val params: MutableMap<String, Any> = HashMap()
        // A null search result still logs the event, with empty strings in place of the search
        // text, categories and brands.
        params["search_string"] = searchProductData?.searchableText ?: ""
        params["slug"] = pageSlug
        params["content_list"] = searchProductData?.categorySlug ?: ""
        params["brand_list"] = searchProductData?.brands ?: ""
        analyticsHelper.trackEvents("store_search", params)
    }
}
