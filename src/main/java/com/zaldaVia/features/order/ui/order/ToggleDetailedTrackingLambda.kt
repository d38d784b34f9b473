/*
 * Click handler that flips the boolean detailedTracking flag in OrderDetailState each time it is
 * invoked.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.ui.states.OrderDetailState

class ToggleDetailedTrackingLambda(private val screenState: OrderDetailState) : () -> Unit {
    override fun invoke() {
        screenState.detailedTracking.value = !screenState.detailedTracking.value
    }
}
