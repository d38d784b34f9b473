/*
 * Holds two lazy-list item lambdas as object fields, each a single shared instance: an empty-state
 * view and a shimmer animation.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DueSummaryScreenSingletons {
    /**
     * The empty view spans the full width, with 12 dp above and below it.
     */
    val emptyListItem: @Composable LazyItemScope.() -> Unit = {
        EmptyView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
        )
    }
    /**
     * Emits only the shimmer animation, with no modifier or padding added.
     */
    val loadingShimmerItem: @Composable LazyItemScope.() -> Unit = { TransactionShimmerAnimation() }

}
