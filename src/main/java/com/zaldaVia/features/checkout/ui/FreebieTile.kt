/*
 * A composable tile that reads the checkout response currently held by the screen model and shows
 * its freebie text inside an animated-visibility scope.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse

internal class FreebieTile(private val screenState: OrderSummaryScreenModel) {
    @Composable
    public fun AnimatedVisibilityScope.Content() {
        val storeCheckoutResponse: EPCheckoutResponse? =
            this@FreebieTile.screenState.storeCheckoutResponse.value
        // A missing response, freebie or text falls back to an empty string instead of null.
        FreebieKitTile(storeCheckoutResponse?.freebie?.freebieText ?: "")
    }
}
