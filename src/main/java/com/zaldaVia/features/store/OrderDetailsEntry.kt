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
        // The route carries order_id as a string (a missing or blank one reads as 0), so orderId
        // is null only without arguments.
        val orderId = backStackEntry.arguments?.let { it.getString("order_id")?.toIntOrNull() ?: 0 }
        val orderUuid = backStackEntry.arguments?.getString("order_uuid")
        OrderDetailsScreenFlow(
            launchType,
            orderId,
            orderUuid,
            OrderDetailsNavigateUp(activity)
        )
    }
}
