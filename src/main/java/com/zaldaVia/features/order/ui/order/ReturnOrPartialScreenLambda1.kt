package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.order.ui.common.RadioOptionTileWithSubtitle
import com.zaldaVia.mobile.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Item showing the refund option tile inside a white column.
 */
internal object ReturnOrPartialScreenLambda1 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skips only when changed masked by 0x51 is 16 and the composer can skip.
    if (changed and 0x0051 != 16 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(693258252, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}ReturnOrPartialScreenKt.lambda-1.<anonymous> (ReturnOrPartialScreen.kt:229)")
      Column(modifier = Modifier.background(`color` = Color.White), horizontalAlignment = Alignment.Start,
          verticalArrangement = Arrangement.Top) {
        // All arguments are fixed, so the tile is identical on every run.
        RadioOptionTileWithSubtitle(stringResource(R.string.refund),
            stringResource(R.string.refund_summary), {
        }, true)
      }
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
