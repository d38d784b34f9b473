/*
 * Provides one shared lazy-list item lambda that draws only the products shimmer view.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val productsShimmerItem : @Composable LazyItemScope.() -> Unit = {
    ProductsShimmerView()
}
