/*
 * Holds one lambda, built once, that draws RefundOrPartialBackIcon.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable

object ComposableSingletonsRefundOrPartialFlow {
  internal val backIcon: @Composable () -> Unit = { RefundOrPartialBackIcon() }
}
