/*
 * Cleanup result for a disposable effect: when it is disposed, the held state's observers are
 * removed.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.DisposableEffectResult

import com.zaldaVia.features.order.ui.states.OrderDetailState

class OrderDetailsScreenDisposable(private val screenState: OrderDetailState): DisposableEffectResult{
    override fun dispose() {
        screenState.removeObservers()
    }
}
