/*
 * Renders the bank details flow for a back stack entry, with its back action moving the parent
 * navigation controller up one destination.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.dhaniplus.ui.BankDetailsFlow

internal class BankDetailsRoute(
    private val activity: DashboardActivity,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        BankDetailsFlow(
            onBackPressed = BankDetailsNavigateUp(
                activity = activity,
            )
        )
    }
}
