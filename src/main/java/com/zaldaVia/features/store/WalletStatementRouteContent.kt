/*
 * Shows the general wallet statement for a back-stack entry, using its corporate-card flag and
 * balance arguments. A back press pops the back stack.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zaldaVia.features.walletStatement.view.GeneralWalletStatementScreen

internal class WalletStatementRouteContent(
    private val activity: DashboardActivity
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Without an argument bundle or the key, the flag is false, and the balance stays null
        // when absent.
        val isCorporateCard = entry.arguments?.getBoolean("KEY_IS_CORPORATE_CARD") ?: false
        val corporateWalletBalance = entry.arguments?.getString("CORPORATE_WALLET_BALANCE")

        GeneralWalletStatementScreen(
            isCorporateCard = isCorporateCard,
            walletBalance = corporateWalletBalance,
            onBackPress = PopBackStackAction(activity = activity)
        )
    }
}
