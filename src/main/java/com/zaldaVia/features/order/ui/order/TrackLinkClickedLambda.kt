/*
 * Click handler that forwards a tracking-link tap to onTrackLinkClicked on the screen state.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.ui.states.OrderDetailState

class TrackLinkClickedLambda(private val screenState: OrderDetailState) : () -> Unit {
    override fun invoke() {
        screenState.onTrackLinkClicked()
    }
}
