package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

/**
 * Two reusable item lambdas; each key here must equal the key its lambda passes to
 * traceEventStart.
 */
object ComposableSingletonsReturnOrPartialScreen {
  internal val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(693258252, false, ReturnOrPartialScreenLambda1) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val `lambda-2`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1102294545, false, ReturnOrPartialScreenLambda2) as Function3<LazyItemScope, Composer, Int, Unit>
}
