/*
 * A composable destination that shows RaltevoCoinsScreen. It passes the caller's navUp for going
 * back and an action bound to the activity for the how-to-earn step.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.kyc.view.RaltevoCoinsScreen

internal class RaltevoCoinsEntry(
    private val navUp: () -> Unit,
    private val activity: DashboardActivity
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        RaltevoCoinsScreen(
            navUp,
            RaltevoCoinsHowToEarnAction(activity)
        )
    }
}
