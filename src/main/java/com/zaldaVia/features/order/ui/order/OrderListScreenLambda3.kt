package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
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
 * Top spacer item. The Spacer itself has no size, so the 20dp top padding alone gives it a 20dp
 * height.
 */
internal object OrderListScreenLambda3 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Runs unless changed masked by 0x51 equals 16 with skipping allowed.
    if (changed and 0x0051 != 16 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(227371292, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}OrderListScreenKt.lambda-3.<anonymous> (OrderListScreen.kt:278)")
      Spacer(modifier = Modifier.padding(top = 20.dp))
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
