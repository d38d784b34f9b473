/*
 * Provides cart-screen lambdas: a shimmer placeholder for lazy-list items and a delivery-charges
 * tile filled with fixed sample data.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.store.ui.common.shimmerConfigure

internal val cartShimmerItem: @Composable LazyItemScope.() -> Unit =
            { CartShimmerItem(shimmerConfigure()) }

internal val sampleDeliveryChargesTile =
    @Composable {
        // Builds the details inline with literal arguments, so the tile shows the same fixed
        // values each time.
        DeliveryChargesTile(
            EPCheckoutResponse.DeliveryChargesDetails(
        "Save` `15 on delivery fee on this order by adding products worth ``99","#FFDFDF","#E32F5A",""
    ))
    }
