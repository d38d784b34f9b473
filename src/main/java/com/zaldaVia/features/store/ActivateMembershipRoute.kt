package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.dhaniplus.ui.RaltevoPlusActivateMembershipScreen

internal class ActivateMembershipRoute(
    private val activity: DashboardActivity,
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The route declares the argument as a string.
        val productId = backStackEntry.arguments?.getString("dp_product_id")?.toIntOrNull() ?: 0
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
