package com.zaldaVia.features.order.ui.order

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaldaVia.mobile.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Back arrow icon; the string resource is passed as its content description.
 */
internal object RefundOrPartialFlowLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skips only when changed masked by 0xb is 2 and the composer allows skipping; any other value
    // redraws the icon.
    if (changed and 0x000b != 2 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(-1110588867, changed, -1,
          "com.zaldaVia.features.order.ui.order.ComposableSingletons${'$'}RefundOrPartialFlowKt.lambda-1.<anonymous> (RefundOrPartialFlow.kt:65)")
      Icon(painterResource(R.drawable.ic_arrow_back_black), stringResource(R.string.dof_back))
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }}
