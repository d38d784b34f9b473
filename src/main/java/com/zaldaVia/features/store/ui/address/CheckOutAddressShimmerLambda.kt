package com.zaldaVia.features.store.ui.address

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaldaVia.features.checkout.ui.ShimmerItem
import com.zaldaVia.features.store.ui.common.shimmerConfigure

/**
 * Holds the shimmer placeholder in an object, so every loading row reuses one lambda instance.
 */
internal object CheckOutAddressShimmerLambda {
    // Placeholder row shown while the address list is loading.
    val content: @Composable LazyItemScope.() -> Unit = {
        ShimmerItem(shimmerConfigure())
    }
}
