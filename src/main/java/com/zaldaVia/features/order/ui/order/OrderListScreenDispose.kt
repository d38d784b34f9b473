package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.DisposableEffectResult
import com.zaldaVia.features.order.ui.states.OrderListState

/**
 * OrderListScreenDispose - Screen dispose event happened user leave screen.
 *
 * @param screenState
 */
class OrderListScreenDispose(
    private val screenState: OrderListState
) : DisposableEffectResult {

    /**
     * Runs when the screen leaves composition and detaches the state's observers so they do not
     * outlive the screen.
     */
    override fun dispose() {
        screenState.removeObservers()
    }
}
