/*
 * Hosts the dashboard in a parent navigation destination and hands it both nav controllers and the
 * Wallet bottom nav item. It watches the child controller's current entry so that a back press on
 * the Wallet tab exits the app.
 */
package com.zaldaVia.features.store

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry

import com.zaldaVia.features.store.ui.discovery.DashboardScreen
import com.zaldaVia.features.store.ui.models.DashboardBottomNav

internal class ParentNavigationHostContent(private val activity: DashboardActivity): (@Composable (NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // Starts as null before the flow emits, so no route matches until the first entry arrives.
        val navBackStackEntry by activity.childNavController.currentBackStackEntryFlow.collectAsState(
            initial = null
        )
        // Enabled only while the child route is Wallet; on other routes back presses go to other
        // back handlers.
        BackHandler(
            navBackStackEntry?.destination?.route == DashboardBottomNav.Wallet.route,
            ExitAppHandler(activity)
        )
        DashboardScreen(
            activity.parentNavController,
            activity.childNavController,
            DashboardBottomNav.Wallet,
            NavigateBottomNavItem(activity)
        )
    }
}
