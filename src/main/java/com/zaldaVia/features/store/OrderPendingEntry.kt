/*
 * Builds the order pending screen from a back stack entry's arguments, and returns to the store on
 * back.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.checkout.ui.OrderPendingScreen

/** Shows the order pending screen with the messages passed as navigation arguments. */
internal class OrderPendingEntry(private val activity: DashboardActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // With no arguments bundle, all three values are null. With a bundle but no quotation_flow
        // key, getBoolean yields false.
        OrderPendingScreen(
            message = backStackEntry.arguments?.getString("message"),
            subMessage = backStackEntry.arguments?.getString("sub_message"),
            onBackPressed = activity::popBackToStore,
            isQuotationFlow = backStackEntry.arguments?.getBoolean(
                "quotation_flow"
            )
        )
    }
}
