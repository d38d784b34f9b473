package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.order.ui.order.OrderDetailsScreenFlow

internal class OrderDetailsEntry(
    private val activity: DashboardActivity
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // launch_type and order_uuid stay null when absent, so the screen must accept null.
        val launchType = backStackEntry.arguments?.getString("launch_type")
        // getInt yields 0 for a missing key, so orderId is null only without arguments.
        val orderId = backStackEntry.arguments?.getInt("order_id")
        val orderUuid = backStackEntry.arguments?.getString("order_uuid")
        OrderDetailsScreenFlow(
            launchType,
            orderId,
            orderUuid,
            OrderDetailsNavigateUp(activity)
        )
    }
}
