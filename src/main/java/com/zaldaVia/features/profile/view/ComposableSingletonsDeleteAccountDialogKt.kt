package com.zaldaVia.features.profile.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each wrapper is created once and stored here, so callers reuse one shared instance instead of
 * building a new lambda on every recomposition.
 */
object ComposableSingletonsDeleteAccountDialogKt {
    /**
     * The first argument is the group key and must stay unique within this object. False marks the
     * wrapper as untracked.
     */
    internal val lambda1 = composableLambdaInstance(
        1603355679,
        false,
        ComposableSingletonsDeleteAccountDialogKt1.`lambda-1`
    ) as Function2<Composer, Int, Unit>
    /**
     * The RowScope receiver comes first, then the Composer and the change-flags Int.
     */
    internal val lambda2 = composableLambdaInstance(
        684236703,
        false,
        ComposableSingletonsDeleteAccountDialogKt2.`lambda-2`
    ) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda3 = composableLambdaInstance(
        656416918,
        false,
        ComposableSingletonsDeleteAccountDialogKt3.`lambda-3`
    ) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda4 = composableLambdaInstance(
        -1606270360,
        false,
        ComposableSingletonsDeleteAccountDialogKt4.`lambda-4`
    ) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda5 = composableLambdaInstance(
        1302633709,
        false,
        ComposableSingletonsDeleteAccountDialogKt5.`lambda-5`
    ) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda6 = composableLambdaInstance(
        1280050404,
        false,
        ComposableSingletonsDeleteAccountDialogKt6.`lambda-6`
    ) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda7 = composableLambdaInstance(
        -873282612,
        false,
        ComposableSingletonsDeleteAccountDialogKt7.`lambda-7`
    ) as Function3<RowScope, Composer, Int, Unit>
}
