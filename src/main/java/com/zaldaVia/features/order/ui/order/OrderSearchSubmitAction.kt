package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.ui.states.OrderListState
import kotlinx.coroutines.CoroutineScope

/**
 * OrderSearchSubmitAction - Reloads the order list for a submitted non-empty search query.
 *
 * @param screenState
 * @param scope
 * @param orderLaunchType
 */
class OrderSearchSubmitAction(
    private val screenState: OrderListState,
    private val scope: CoroutineScope,
    private val orderLaunchType: String
) : (String) -> Unit {

    override fun invoke(query: String) {
        // Empty submits are ignored, because clearing the field already reloads the list in
        // OrderSearchQueryAction.
        if (query.isNotEmpty()) {
            screenState.showShimmer.value = true
            screenState.getOrderList(query, screenState.filterBy.value, scope, orderLaunchType)
        }
    }
}
