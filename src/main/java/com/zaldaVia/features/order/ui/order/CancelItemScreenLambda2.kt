package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Row content that ignores its RowScope; only the changed bits decide whether it skips.
 */
internal object CancelItemScreenLambda2 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(
    scope: RowScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skips only when changed masked by 0x51 is exactly 16 and the composer can skip. For example,
    // changed 17 masks to 17, so the bold centred title is drawn again.
    if (changed and 0x0051 != 16 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(889287186, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}CancelItemScreenKt.lambda-2.<anonymous> (CancelItemScreen.kt:330)")
      Text(stringResource(R.string.ep_cancel_product), `color` = Color.Black, fontSize = 14.sp,
          fontWeight = FontWeight.Bold, fontFamily = fonts, textAlign = TextAlign.Center)
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
