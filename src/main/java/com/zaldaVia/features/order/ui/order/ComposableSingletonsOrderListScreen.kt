package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Item lambdas for the order list. lambda-1 also receives the item index, so its type has one more
 * Int parameter than the rest.
 */
object ComposableSingletonsOrderListScreen {
  internal val `lambda-1`: @Composable LazyItemScope.(Int) -> Unit = { shimmerItemContent() }

  internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = { noOrdersItemContent() }

  internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = { footerItemContent() }

  internal val `lambda-4`: @Composable () -> Unit = { emptyViewButtonContent() }
}
