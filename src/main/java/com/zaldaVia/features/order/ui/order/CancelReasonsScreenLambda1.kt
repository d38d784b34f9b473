package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Header item for the cancellation reasons: a bold 11sp caption with 1sp letter spacing, then a
 * full-width 1dp divider.
 */
internal object CancelReasonsScreenLambda1 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skips only when changed masked by 0x51 equals 16 and the composer is skipping. Any other
    // value, such as 17, runs the body.
    if (changed and 0x0051 != 16 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(-629851432, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}CancelReasonsScreenKt.lambda-1.<anonymous> (CancelReasonsScreen.kt:54)")
      Text(stringResource(R.string.ep_reasons_for_cancellation), modifier =
          Modifier.padding(start = 19.dp, top = 20.dp, bottom = 15.dp), `color` =
          colorResource(R.color.black), fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily =
          fonts, textAlign = TextAlign.Center, style = TextStyle(letterSpacing =
          1.sp))
      // Emitted after the caption within the same item, so the caption and the divider are always
      // produced together.
      Divider(modifier = Modifier.fillMaxWidth().height(1.dp), `color` =
          colorResource(R.color.grey_border_color))
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
