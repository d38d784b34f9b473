package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Refund details heading item, drawn inside a white column.
 */
internal object OrderDetailsScreenLambda2 : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Same skip rule as the other item lambdas: the mask 0x51 must yield 16 and the composer must
    // be skipping.
    if (changed and 0x0051 != 16 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(1894617764, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}OrderDetailsScreenKt.lambda-2.<anonymous> (OrderDetailsScreen.kt:543)")
      // Modifier order matters here. The 6dp top padding comes before background, so that gap
      // stays unpainted. The later 19dp start and 16dp top padding lie inside the white area.
      Column(modifier = Modifier.fillMaxWidth().padding(top = 6.dp).background(`color` =
          Color.White).padding(start = 19.dp, top = 16.dp, end = 0.dp), horizontalAlignment =
          Alignment.Start, verticalArrangement = Arrangement.Top) {
        Text(stringResource(R.string.refund_details), style = TextStyle(`color` =
            colorResource(R.color.black_heading_color), fontSize = 18.sp, fontWeight = FontWeight.SemiBold,
            fontFamily = fonts))
      }
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }}
