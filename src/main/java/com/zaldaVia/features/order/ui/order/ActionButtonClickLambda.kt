/*
 * Click handler object that, when invoked with no arguments, forwards its stored screen state,
 * action button and analytics helper to onActionButtonClicked. It holds no other state or logic.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.states.OrderDetailState

internal class ActionButtonClickLambda(
    private val screenState: OrderDetailState,
    private val actionButton: OrderDetailResponse.ActionButtons,
    private val analyticsHelper: AnalyticsHelper
) :
    () -> Unit {
    override fun invoke() {
        screenState.onActionButtonClicked(
            actionButton = actionButton,
            analyticsHelper = analyticsHelper
        )
    }
}
