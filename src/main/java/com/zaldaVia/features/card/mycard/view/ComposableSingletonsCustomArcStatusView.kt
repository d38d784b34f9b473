/*
 * Keeps a single wrapper of WhiteCloseIcon, built once through composableLambdaInstance, so
 * close-icon slots share one instance.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
public object ComposableSingletonsCustomArcStatusView {
    internal val closeIcon: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(1184163462, false, WhiteCloseIcon) as Function2<Composer?, Int, Unit>
}
