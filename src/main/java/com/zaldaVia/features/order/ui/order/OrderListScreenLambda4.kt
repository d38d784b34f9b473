package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Label with 15dp side padding and 11dp top and bottom padding around bold 16sp text.
 */
internal object OrderListScreenLambda4 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // With no parameters the mask is 0xb. For example, changed 2 while skipping skips, but changed
    // 0 masks to 0 and runs the body.
    if (changed and 0x000b != 2 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(2031271060, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}OrderListScreenKt.lambda-4.<anonymous> (OrderListScreen.kt:440)")
      Text(stringResource(R.string.store_view_products), modifier = Modifier.padding(start =
          15.dp, top = 11.dp, end = 15.dp, bottom = 11.dp), `color` =
          colorResource(R.color.selected_filter_text_color), fontSize = 16.sp, fontWeight = FontWeight.Bold,
          fontFamily = fonts)
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }}
