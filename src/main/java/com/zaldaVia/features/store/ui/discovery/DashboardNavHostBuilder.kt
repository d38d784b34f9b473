/*
 * Adds two destinations to a navigation graph: the Wallet route shows ServicesScreen and the Loans
 * route shows LoansScreen. As a function object, it can be passed wherever a NavGraphBuilder
 * builder lambda is expected.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.zaldaVia.features.loans.view.LoansScreen
import com.zaldaVia.features.services.view.ServicesScreen
import com.zaldaVia.features.store.ui.models.DashboardBottomNav

internal object DashboardNavHostBuilder : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(DashboardBottomNav.Wallet.route) {
            ServicesScreen()
        }
        navGraphBuilder.composable(DashboardBottomNav.Loans.route) {
            LoansScreen()
        }
    }
}
