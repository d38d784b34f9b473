package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zaldaVia.features.checkout.ui.ShimmerItem
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Placeholder row built per index. The index is never read, so every row is identical.
 */
internal object OrderListScreenLambda1 : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    // The extra index parameter widens the mask to 0x281. The body is skipped only when the result
    // is 128 and the composer can skip.
    if (changed and 0x0281 != 128 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(-1407748040, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}OrderListScreenKt.lambda-1.<anonymous> (OrderListScreen.kt:255)")
      ShimmerItem(shimmerConfigure())
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
