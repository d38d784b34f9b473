/*
 * Holds two lazy item lambdas, built once with the object: the refund option tile and
 * ReturnOrPartialBottomGap. Neither uses its LazyItemScope receiver.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsReturnOrPartialScreen {
  internal val refundOptionItem: @Composable LazyItemScope.() -> Unit = { ReturnOrPartialRefundOptionItem() }

  internal val bottomGapItem: @Composable LazyItemScope.() -> Unit = { ReturnOrPartialBottomGap() }
}
