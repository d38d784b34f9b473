package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

/**
 * Single shared lambda for the back icon, created once.
 */
object ComposableSingletonsRefundOrPartialFlow {
  internal val `lambda-1`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1110588867, false, RefundOrPartialFlowLambda1) as Function2<Composer, Int, Unit>
}
