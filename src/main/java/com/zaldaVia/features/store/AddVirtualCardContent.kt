/*
 * Shows the add-virtual-card screen for a navigation destination. It reads two arguments from the
 * back stack entry and passes callbacks that save card details or pop the parent nav controller.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zaldaVia.features.store.ui.storePayment.debitCredit.AddVirtualCardScreen

internal class AddVirtualCardContent(private val activity: DashboardActivity):(@Composable (NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Falls back to an empty string when the arguments or the key are absent.
        val razorPayKey =
            backStackEntry?.arguments?.getString("key_razor_pay_key")
                ?: ""
        val isWalletSetup =
            backStackEntry?.arguments?.getBoolean("key_is_wallet_setup")
                ?: false
        AddVirtualCardScreen(
            razorPayKey, isWalletSetup,
            CardDetailsSaver(activity),
            NavigateUpFromCardDetails(activity),
            NavigateUpFromAddVirtualCard(activity)
        )
    }
}
