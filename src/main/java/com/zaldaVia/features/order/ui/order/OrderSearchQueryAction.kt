package com.zaldaVia.features.order.ui.order

import android.content.Context
import com.zaldaVia.features.order.ui.states.OrderListState
import com.zaldaVia.features.store.DashboardActivity
import kotlinx.coroutines.CoroutineScope

/**
 * OrderSearchQueryAction - Stores the typed search query and reloads the order list once it is cleared.
 *
 * @param context
 * @param screenState
 * @param scope
 * @param orderLaunchType
 */
class OrderSearchQueryAction(
    private val context: Context,
    private val screenState: OrderListState,
    private val scope: CoroutineScope,
    private val orderLaunchType: String
) : (String) -> Unit {

    override fun invoke(query: String) {
        (context as DashboardActivity).setFilterSearchQueryOrder(query)
        screenState.updateSearchQuery(query)
        // Typing only stores the query. The list reloads only when the field is cleared, which
        // brings back the full list for the current filter.
        if (query.isEmpty()) {
            screenState.showShimmer.value = true
            screenState.getOrderList(query, screenState.filterBy.value, scope, orderLaunchType)
        }
    }
}
