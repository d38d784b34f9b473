/*
 * Starts a request submission at most once per screen state.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

internal class ReturnOrPartialSubmitAction(screenState: ReturnOrPartialState) : Function0<Unit> {
    private val screenState = screenState

    override fun invoke() {
        // Setting the flag before the request call turns later taps into no-ops while it stays
        // true.
        if (!screenState.isRequestSubmitted.value
        ) {
            screenState.isRequestSubmitted.value = true
            screenState.showButtonLoader.value = true
            screenState.requestSubmitSuccess()
        }
    }
}
