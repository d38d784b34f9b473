/*
 * Shows the flat delivery fee tile only when both the checkout response and its fee details are
 * non-null.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.DeliveryChargesContent(screenState: StoreCartScreenState) {
    screenState.storeCheckoutResponse.value?.flatDeliveryFeeDetails?.let {
        DeliveryChargesTile(it)
    }
}
