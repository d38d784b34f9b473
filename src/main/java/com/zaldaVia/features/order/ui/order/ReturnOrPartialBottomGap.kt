/*
 * Supplies a fixed block of empty vertical space for the return or partial flow's list.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Item that adds a 100dp vertical gap.
 */
@Composable
internal fun ReturnOrPartialBottomGap() {
  // Only the height is set. With no width given, the Spacer takes zero width and just pushes
  // following content down by 100dp.
  Spacer(modifier = Modifier.height(100.dp))
}
