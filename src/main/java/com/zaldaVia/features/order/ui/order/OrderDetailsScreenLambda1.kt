package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Separator item: a divider inset 17dp at the start and 22dp at the end.
 */
internal object OrderDetailsScreenLambda1 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skips only when changed masked by 0x51 is 16 and the composer allows skipping. For example,
    // changed 16 while skipping jumps to the group end.
    if (changed and 0x0051 != 16 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(-483053772, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}OrderDetailsScreenKt.lambda-1.<anonymous> (OrderDetailsScreen.kt:279)")
      Divider(modifier = Modifier.padding(start = 17.dp, end = 22.dp))
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
