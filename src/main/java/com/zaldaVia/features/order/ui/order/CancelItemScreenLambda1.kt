package com.zaldaVia.features.order.ui.order

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Content slot with no parameters besides the composer: shows the hint label.
 */
internal object CancelItemScreenLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skips only when changed masked by 0xb is exactly 2 and the composer allows skipping. For
    // example, changed 3 masks to 3, so the body runs.
    if (changed and 0x000b != 2 || !composer.skipping) {
      // Start and end trace calls share one guard, so an end is emitted whenever a start was.
      if (isTraceInProgress()) traceEventStart(-853829270, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}CancelItemScreenKt.lambda-1.<anonymous> (CancelItemScreen.kt:275)")
      Text(stringResource(R.string.tell_us_more), `color` = colorResource(R.color.color_text_hint),
          fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily =
          fonts)
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }}
