package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

/**
 * Item lambdas for the order list. lambda-1 also receives the item index, so its type has one more
 * Int parameter than the rest.
 */
object ComposableSingletonsOrderListScreen {
  internal val `lambda-1`: Function4<LazyItemScope, Int, Composer, Int, Unit> =
      composableLambdaInstance(-1407748040, false, OrderListScreenLambda1) as Function4<LazyItemScope, Int, Composer, Int, Unit>

  internal val `lambda-2`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1927502659, false, OrderListScreenLambda2) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val `lambda-3`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(227371292, false, OrderListScreenLambda3) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val `lambda-4`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(2031271060, false, OrderListScreenLambda4) as Function2<Composer, Int, Unit>
}
