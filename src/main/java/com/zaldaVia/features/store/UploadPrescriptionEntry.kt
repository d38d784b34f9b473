/*
 * A composable destination for the prescription upload screen. It reads launch_from from the back
 * stack entry, sending an empty string when it is missing. It hands this to a LaunchFromHandler
 * that picks the next step, along with a navigate-up callback.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.order.ui.orderMedicine.StoreUploadPrescriptionScreenImpl

internal class UploadPrescriptionEntry(
    private val activity: DashboardActivity
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        val launchFrom = backStackEntry.arguments?.getString("launch_from")
        StoreUploadPrescriptionScreenImpl(
            launchFrom ?: "",
            LaunchFromHandler(activity),
            UploadPrescriptionNavigateUp(activity)
        )
    }
}
