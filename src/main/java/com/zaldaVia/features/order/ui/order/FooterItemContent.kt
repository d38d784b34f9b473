/*
 * Provides the bottom gap of the order list through
 * ComposableSingletonsOrderListScreen.footerItem.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun footerItemContent() {
  // A Spacer with no size modifier is zero size, so the 20 dp top padding alone makes it 20 dp
  // tall.
  Spacer(modifier = Modifier.padding(top = 20.dp))
}
