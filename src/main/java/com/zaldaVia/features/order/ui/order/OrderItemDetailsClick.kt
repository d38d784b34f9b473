/*
 * Click handler that passes its order item's id to the screen state's history details call.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.api.response.OrderListItem
import com.zaldaVia.features.order.ui.states.OrderDetailState

internal class OrderItemDetailsClick(
    private val screenState: OrderDetailState,
    private val element: OrderListItem
) : () -> Unit {
    override fun invoke() {
        val orderItemId = element.orderItemId
        // A null orderItemId is replaced by 0.
        screenState.callOrderHistoryDetailsAPI(itemId = orderItemId ?: 0)
    }
}
