/*
 * Keeps one shared lazy-list item lambda that draws the product detail shimmer, using the
 * configuration shimmerConfigure returns.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaldaVia.features.store.ui.common.shimmerConfigure

internal object ComposableSingletonsProductDetailScreen {
    val shimmerItem: @Composable LazyItemScope.() -> Unit = { ProductDetailShimmer(shimmerConfigure()) }
}
