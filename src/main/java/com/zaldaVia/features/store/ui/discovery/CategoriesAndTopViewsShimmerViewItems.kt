/*
 * Adds shimmer placeholder items to a lazy list, all drawn by one shared composable.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.lazy.LazyListScope

internal object CategoriesAndTopViewsShimmerViewItems : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // The range excludes 5, so four placeholders are added.
        for (i in 1 until 5) {
            lazyRow.item(content = ComposableSingletonsDiscoveryProductsScreen.categoryShimmerItem)
        }
    }
}
