package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Fixed 15dp vertical gap used as a list item.
 */
internal object OrderDetailsScreenLambda3 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Runs unless changed masked by 0x51 is 16 while the composer is skipping.
    if (changed and 0x0051 != 16 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(1643323446, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}OrderDetailsScreenKt.lambda-3.<anonymous> (OrderDetailsScreen.kt:609)")
      Spacer(modifier = Modifier.height(15.dp))
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
