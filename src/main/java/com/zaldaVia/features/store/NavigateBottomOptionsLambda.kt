/*
 * Navigation options for bottom tabs: pop back to the Wallet tab while saving the popped screens'
 * state, keep one copy of a destination on top, and restore saved state on return.
 */
package com.zaldaVia.features.store

import androidx.navigation.NavOptionsBuilder
import com.zaldaVia.features.store.ui.models.DashboardBottomNav

object NavigateBottomOptionsLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.apply {
            popUpTo(DashboardBottomNav.Wallet.route) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
}
