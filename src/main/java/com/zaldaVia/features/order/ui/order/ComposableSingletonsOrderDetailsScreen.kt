package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

/**
 * Three item lambdas for the details list; each key given here is the same key its lambda passes
 * to traceEventStart.
 */
object ComposableSingletonsOrderDetailsScreen {
  internal val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-483053772, false, OrderDetailsScreenLambda1) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val `lambda-2`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1894617764, false, OrderDetailsScreenLambda2) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val `lambda-3`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1643323446, false, OrderDetailsScreenLambda3) as Function3<LazyItemScope, Composer, Int, Unit>
}
