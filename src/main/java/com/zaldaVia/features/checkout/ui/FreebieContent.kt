/*
 * Shows the freebie tile with its text, or an empty string when the response or freebie is
 * missing.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.FreebieContent(screenState: StoreCartScreenState) {
    FreebieKitTile(screenState.storeCheckoutResponse.value?.freebie?.freebieText ?: "")
}
