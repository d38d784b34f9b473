/*
 * Keeps one placeholder row lambda for lazy lists, which draws a ShimmerItem built from
 * shimmerConfigure().
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.checkout.ui.ShimmerItem
import com.zaldaVia.features.store.ui.common.shimmerConfigure

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsLandingScreenKt {
  /**
   * The Int is the item index from items(count) and is ignored, so every placeholder row looks the
   * same.
   */
  val shimmerItem : @Composable LazyItemScope.(Int) -> Unit = { _: Int ->
      ShimmerItem(
          shimmerConfigure()
      )
  }
}
