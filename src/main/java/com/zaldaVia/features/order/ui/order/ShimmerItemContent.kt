/*
 * Draws one loading placeholder, a ShimmerItem set up by shimmerConfigure, for the order list's
 * shimmerItem; the item index is not used.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.zaldaVia.features.checkout.ui.ShimmerItem
import com.zaldaVia.features.store.ui.common.shimmerConfigure

@Composable
internal fun shimmerItemContent() {
  ShimmerItem(shimmerConfigure())
}
