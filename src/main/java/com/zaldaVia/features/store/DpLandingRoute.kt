/*
 * Renders the landing flow for a back stack entry, with its back action moving the parent
 * navigation controller up one destination.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.dhaniplus.ui.DPLandingFlow

internal class DpLandingRoute(
    private val activity: DashboardActivity,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        DPLandingFlow(
            onBackPressed = DpLandingNavigateUp(
                activity = activity,
            )
        )
    }
}
