package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.dhaniplus.ui.RaltevoPlusActivateMembershipScreen

internal class ActivateMembershipRoute(
    private val activity: DashboardActivity,
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Bundle.getInt already returns 0 for a missing key; the elvis only covers missing
        // arguments.
        val productId = backStackEntry.arguments?.getInt("dp_product_id") ?: 0
        val launchFrom = backStackEntry.arguments?.getString("launch_from") ?: ""

        val onNavigateUp = ActivateMembershipNavigateUp(
            activity = activity,
        )
        // Always opened as a first activation, with the payment step rather than the thank-you
        // view.
        RaltevoPlusActivateMembershipScreen(
            dpProductId = productId,
            showThankYouUI = false,
            launchFrom = launchFrom,
            onBackPressed = onNavigateUp,
        )
    }
}
