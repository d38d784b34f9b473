/*
 * Ends the order details list with a blank gap through footerItem.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun OrderDetailsFooter() {
  // Only the height is set, so the gap is 15 dp tall and has no width of its own.
  Spacer(modifier = Modifier.height(15.dp))
}
