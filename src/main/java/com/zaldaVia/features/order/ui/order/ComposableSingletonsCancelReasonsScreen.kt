package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

/**
 * One reusable lazy-list item lambda; it captures nothing, so a single instance serves every
 * recomposition.
 */
object ComposableSingletonsCancelReasonsScreen {
  internal val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-629851432, false, CancelReasonsScreenLambda1) as Function3<LazyItemScope, Composer, Int, Unit>
}
