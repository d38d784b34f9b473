package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Wraps the empty-state view as a single list item.
 */
internal object OrderListScreenLambda2 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skips only when changed masked by 0x51 is 16 and the composer is skipping.
    if (changed and 0x0051 != 16 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(-1927502659, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}OrderListScreenKt.lambda-2.<anonymous> (OrderListScreen.kt:260)")
      OrderListEmptyView()
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
