/*
 * A composable destination for the order medicine screen. Picking a product opens its detail
 * screen through the activity, and backing out navigates up the parent nav controller.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.order.ui.orderMedicine.StoreOrderMedicineScreenImpl

internal class OrderMedicineEntry(
    private val activity: DashboardActivity
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        StoreOrderMedicineScreenImpl(
            ProductSelectedHandler(activity),
            OrderMedicineNavigateUp(activity)
        )
    }
}
