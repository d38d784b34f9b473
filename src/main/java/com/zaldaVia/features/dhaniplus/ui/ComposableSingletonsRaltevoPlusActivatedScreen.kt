/*
 * Provides two fixed vertical gaps, of 33dp and 10dp, as lazy list items. A list can add spacing
 * with item(content = ...) and reuse these instances rather than allocate new lambdas.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsRaltevoPlusActivatedScreenKt {
  /**
   * The Spacer sets only a height, so it takes up zero width and adds no horizontal space.
   */
  val largeSpacerItem : @Composable LazyItemScope.() -> Unit = {
      Spacer(
          modifier = Modifier.height(33.dp),
      )
  }
  val smallSpacerItem : @Composable LazyItemScope.() -> Unit = {
      Spacer(
          modifier = Modifier.height(10.dp),
      )
  }
}
