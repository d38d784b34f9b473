/*
 * Holds composable lambdas typed as LazyItemScope extensions, the content type taken by a lazy
 * list's item builder. Each is stored in a val, so one lambda instance is created per object and
 * reused on every call. The lambdas share no state and need no particular call order.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.ui.discovery.BannersShimmerView
import com.zaldaVia.features.store.ui.discovery.CategoriesAndTopViewsShimmerView
import com.zaldaVia.features.store.ui.search.ProductGridShimmer

// Shared lazy list item content for the category screens.
internal object ComposableSingletons {

  /**
   * Placeholder and separator items for the categories screen.
   */
  internal object Categories {
    // Shimmer placeholder tile with a narrow side bar and a divider.
    internal val menuShimmerItem: @Composable LazyItemScope.() -> Unit = {
      Box(modifier = Modifier.size(104.dp).background(shimmerConfigure())) {
        // Fills the 104dp tile's height at 4dp wide, with no background of its own.
        Box(modifier = Modifier.fillMaxHeight().width(4.dp))
        // Box stacks children at its top-start, so the divider sits over the tile's top edge.
        Divider()
      }
    }

    // Padded shimmer placeholder block.
    internal val bannerShimmerItem: @Composable LazyItemScope.() -> Unit = {
      Column(modifier = Modifier.padding(20.dp)) {
        // Clipping happens before background is chained, so the shimmer paints only inside
        // clipRounded's shape.
        Spacer(
            modifier = ComposeUtils.clipRounded(10f, Modifier.fillMaxWidth().height(100.dp))
                .background(shimmerConfigure())
        )
      }
    }

    // Thick separator between list sections.
    internal val sectionDividerItem: @Composable LazyItemScope.() -> Unit = {
      Divider(thickness = 15.dp)
    }
  }

  /**
   * Empty and loading items for the listing screen.
   */
  internal object CategoriesListingScreenKt {
    internal val emptyProductsItem: @Composable LazyItemScope.() -> Unit = {
      EmptyProductsView()
    }

    // Loading placeholders shown while the listing is fetched.
    internal val loadingShimmerItem: @Composable LazyItemScope.() -> Unit = {
      Column {
        // All three shimmers stack inside one lazy item, so the loading state takes a single list
        // slot.
        CategoriesAndTopViewsShimmerView()
        BannersShimmerView()
        ProductGridShimmer()
      }
    }
  }
}
