/*
 * Draws the separator line that the order details list places through dividerItem.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun OrderDetailsDivider() {
  // The insets differ, 17 dp at start and 22 dp at end, and the color and thickness are Divider's
  // defaults.
  Divider(modifier = Modifier.padding(start = 17.dp, end = 22.dp))
}
