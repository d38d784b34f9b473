/*
 * Click handler that navigates from the given DashboardActivity to the rating and review screen
 * for one order item.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

class RatingReviewNavigationLambda(
    private val context: DashboardActivity,
    private val orderDetail: OrderDetailResponse,
) : () -> Unit {
    override fun invoke() {
        // A null orderItemId is sent as 0.
        AppNav.RatingReviewScreen.navigate(
            context,
            orderDetail.orderItemId ?: 0 // Order item id
        )
    }
}
