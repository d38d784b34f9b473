/*
 * Passes the ScanAndPay entry to the bottom navigation callback, so this click navigates the same
 * way a bottom bar tap does.
 */
package com.zaldaVia.features.store.ui.discovery

import com.zaldaVia.features.store.ui.models.DashboardBottomNav
import com.zaldaVia.features.store.ui.models.DashboardNav

internal class ScanAndPayClick(
    private val onBottomItemNavigation: (DashboardNav) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBottomItemNavigation(DashboardBottomNav.ScanAndPay)
    }
}
