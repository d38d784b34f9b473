/*
 * Keeps three lazy-list item lambdas as fixed instances, so a lazy list gets the same object on
 * every recomposition: a product grid shimmer for loading, the empty wish list view, and a top
 * gap.
 */
package com.zaldaVia.features.store.ui.wishlist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaldaVia.features.store.ui.search.ProductGridShimmer

// Shared lazy-list item contents of the wish list screen.
object ComposableSingletonsStoreWishListingScreen {

    internal val shimmerItem: @Composable LazyItemScope.() -> Unit = {
        ProductGridShimmer()
    }

    internal val emptyWishListItem: @Composable LazyItemScope.() -> Unit = {
        EmptyWishListView()
    }

    /**
     * Padding on an empty Spacer leaves a 20 dp gap above the list content.
     */
    internal val topSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.padding(top = 20.dp))
    }
}
