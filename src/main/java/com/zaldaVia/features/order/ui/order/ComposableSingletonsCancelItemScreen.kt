package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

/**
 * Holds composable lambdas that capture nothing, so each is created once and reused on every
 * recomposition.
 */
object ComposableSingletonsCancelItemScreen {
  internal val `lambda-1`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-853829270, false, CancelItemScreenLambda1) as Function2<Composer, Int, Unit>

  internal val `lambda-2`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(889287186, false, CancelItemScreenLambda2) as Function3<RowScope, Composer, Int, Unit>
}
