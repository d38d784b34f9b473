package com.zaldaVia.features.order.ui.order

import android.content.Context
import com.zaldaVia.features.order.ui.states.OrderListState
import com.zaldaVia.features.store.DashboardActivity
import kotlinx.coroutines.CoroutineScope

/**
 * OrderFilterClickAction - Applies the tapped order filter and reloads the order list.
 *
 * @param screenState
 * @param item
 * @param context
 * @param scope
 * @param orderLaunchType
 */
class OrderFilterClickAction(
    private val screenState: OrderListState,
    private val item: String,
    private val context: Context,
    private val scope: CoroutineScope,
    private val orderLaunchType: String
) : () -> Unit {

    /**
     * Filter key is written to the screen state and to the activity before the reload, so the
     * label highlight matches the filter being loaded.
     */
    override fun invoke() {
        screenState.filterBy.value = item
        screenState.showShimmer.value = true
        (context as DashboardActivity).setFilterByOrder(item)
        // Keeps the current search query, so changing the filter narrows the same search instead
        // of clearing it.
        screenState.getOrderList(screenState.searchOrderQuery.value, item, scope, orderLaunchType)
    }
}
