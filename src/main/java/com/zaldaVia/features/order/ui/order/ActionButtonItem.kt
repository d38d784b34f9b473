/*
 * Renders one action button row. Content is an extension on LazyItemScope, so it can only be
 * called inside a lazy list item, and it hands the button's label and action URL to
 * OrderActionsTile.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.OrderActionsTile
import com.zaldaVia.features.order.ui.states.OrderDetailState

internal class ActionButtonItem(
    private val actionButton: OrderDetailResponse.ActionButtons,
    private val screenState: OrderDetailState,
    private val analyticsHelper: AnalyticsHelper
) {
    @Composable
    fun LazyItemScope.Content() {
        OrderActionsTile(
            title = actionButton.label,
            actionUrl = actionButton.actionUrl,
            onActionItemClicked = ActionButtonClickLambda(screenState, actionButton, analyticsHelper)
        )
    }
}
