/*
 * Holds one lambda, built once with the object, that runs CancelReasonsHeader as a lazy list item.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsCancelReasonsScreen {
  internal val headerItem: @Composable LazyItemScope.() -> Unit = { CancelReasonsHeader() }
}
