/*
 * Forwards a chosen bottom navigation destination to the activity's navigateBottomNavItemTo
 * method.
 */
package com.zaldaVia.features.store

import com.zaldaVia.features.store.ui.models.DashboardNav

internal class NavigateBottomNavItem(private val activity: DashboardActivity): (DashboardNav) -> Unit{
    override fun invoke(destination: DashboardNav) {
        activity.navigateBottomNavItemTo(destination)
    }
}
