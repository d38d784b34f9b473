package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Three item lambdas for the details list: the divider, the refund heading and the footer gap.
 */
object ComposableSingletonsOrderDetailsScreen {
  internal val dividerItem: @Composable LazyItemScope.() -> Unit = { OrderDetailsDivider() }

  internal val refundHeaderItem: @Composable LazyItemScope.() -> Unit = { RefundHeader() }

  internal val footerItem: @Composable LazyItemScope.() -> Unit = { OrderDetailsFooter() }
}
