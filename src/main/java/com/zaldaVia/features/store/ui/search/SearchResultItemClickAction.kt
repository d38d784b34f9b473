/*
 * Handles a tap on a search result. It opens the product detail page with the product converted to
 * a detail response, then records an analytics event that tags the launch as a search.
 */
package com.zaldaVia.features.store.ui.search

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.analytics.ProductLaunchType
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.ui.discovery.trackProductItemEvents

class SearchResultItemClickAction(
    private val product: BaseProduct,
    private val analyticsHelper: AnalyticsHelper,
    private val searchData: SearchProductResponse.SearchProductData?,
    private val openPdp:(product: EPProductDetailResponse) -> Unit
) : () -> Unit {

    override fun invoke() {
        openPdp(product.toProductDetailsResponse())
        // Tracking runs after navigation is requested, and a null searchData or displayText gives
        // an empty source slug.
        product.trackProductItemEvents(
            analyticsHelper = analyticsHelper,
            launchSlug = ProductLaunchType.SEARCH.type,
            sourceSlug = searchData?.displayText ?: ""
        )
    }
}
