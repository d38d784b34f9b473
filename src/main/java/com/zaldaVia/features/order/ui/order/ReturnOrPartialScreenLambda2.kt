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
 * Item that adds a 100dp vertical gap.
 */
internal object ReturnOrPartialScreenLambda2 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Runs unless changed masked by 0x51 equals 16 while the composer is skipping.
    if (changed and 0x0051 != 16 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(1102294545, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}ReturnOrPartialScreenKt.lambda-2.<anonymous> (ReturnOrPartialScreen.kt:552)")
      Spacer(modifier = Modifier.height(100.dp))
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
