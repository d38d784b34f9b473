package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Item lambdas for the order list. shimmerItem also receives the item index, so its type has one
 * more Int parameter than the rest.
 */
object ComposableSingletonsOrderListScreen {
  internal val shimmerItem: @Composable LazyItemScope.(Int) -> Unit = { shimmerItemContent() }

  internal val noOrdersItem: @Composable LazyItemScope.() -> Unit = { noOrdersItemContent() }

  internal val footerItem: @Composable LazyItemScope.() -> Unit = { footerItemContent() }

  internal val emptyViewButton: @Composable () -> Unit = { emptyViewButtonContent() }
}
