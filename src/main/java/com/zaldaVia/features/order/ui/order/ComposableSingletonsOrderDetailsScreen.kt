package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Three item lambdas for the details list: the divider, the refund heading and the footer gap.
 */
object ComposableSingletonsOrderDetailsScreen {
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = { OrderDetailsDivider() }

  internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = { RefundHeader() }

  internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = { OrderDetailsFooter() }
}
