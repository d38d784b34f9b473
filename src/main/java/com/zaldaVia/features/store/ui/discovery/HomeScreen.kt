/*
 * Renders the store home page by handing product rendering to DiscoveryScreen and wrapping each
 * product item in a styled, clickable modifier. A page-visit event is logged once when the screen
 * enters composition. Each tap logs a section event with the product's id and name. Only when the
 * product has a slug does the tap open the detail page and log item events.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.analytics.ProductLaunchType
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.mobile.R

import org.koin.androidx.compose.get

@Composable
fun HomeScreen(
    openPdp: (product: EPProductDetailResponse) -> Unit
) {
    val analyticsHelper: AnalyticsHelper = get()
    val context = LocalContext.current
    // Keyed on Unit, this runs once per entry into composition, so recompositions do not log the
    // visit again.
    LaunchedEffect(Unit) {
        analyticsHelper.trackEvents("store_home_page_visit")
    }
    DiscoveryScreen { product, displayWishListMessage, completion ->
        val modifier = Modifier
            .background(productColorBackground)
            .padding(start = 1.dp, end = 1.dp)
            .clickable {
                val map = hashMapOf<String, Any?>()
                map["product_id"] = product.id
                // A missing name is sent as an empty string rather than null.
                map["product_name"] = product.name.orEmpty()
                map["slug"] = "homepage"
                analyticsHelper.trackEvents("store_hp_section_3", map)
                // Products without a slug still log the section event but never navigate.
                if (product.slug != null) {
                    openPdp.invoke(EPProductDetailResponse.fromBaseProduct(baseProduct = product))
                    product.trackProductItemEvents(
                        analyticsHelper,
                        ProductLaunchType.HOME.type,
                        context.getString(R.string.products_for_you)
                    )
                }
            }
        ProductItemDiscovery(
            modifier = modifier,
            baseProduct = product,
            onShareClicked = completion,
            displayWishListMessage = displayWishListMessage,
        )
    }
}
