/*
 * Wraps OrderListEmptyView so that it can serve as the order list's noOrdersItem.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

@Composable
internal fun noOrdersItemContent() {
  OrderListEmptyView()
}
