/*
 * Builds the add-money screen for one navigation entry. It reads the entry's string and boolean
 * arguments and passes back presses to the supplied navUp lambda. A result callback bound to the
 * activity is passed alongside.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zaldaVia.features.addmoney.view.AddMoneyScreen

internal class AddMoneyRouteContent(
    private val activity: DashboardActivity,
    private val navUp: () -> Unit
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {

        val purchaseAmount = entry.arguments?.getString("purchase_amount")
        val defaultAmount = entry.arguments?.getString("amount")
        val fromScreen = entry.arguments?.getString("launch_type") ?: ""
        val paymentFlow = entry.arguments?.getString("payment_flow")
        // Bundle.getBoolean returns false for an absent key, so the true fallback applies only
        // when the entry has no argument bundle at all.
        val isEditable = entry.arguments?.getBoolean("key_editable") ?: true
        val enableAddMoneyLimit =
            entry.arguments?.getBoolean("enable_add_money_limit") ?: true

        // The saved state handle comes from the parent controller's current entry, not from the
        // entry passed in here.
        AddMoneyScreen(
            editable = isEditable,
            enableTransactionLimit = enableAddMoneyLimit,
            purchasedAmount = purchaseAmount,
            amountToAdd = defaultAmount,
            savedStateHandle = activity.parentNavController.currentBackStackEntry?.savedStateHandle,
            launchType = fromScreen,
            paymentFlow = paymentFlow,
            callback = AddMoneyBackAction(activity = activity),
            onBackPress = navUp
        )
    }
}
