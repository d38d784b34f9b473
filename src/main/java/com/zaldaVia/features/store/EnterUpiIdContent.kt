/*
 * Renders the UPI ID entry screen with two callbacks: one returns a validated VPA to the previous
 * screen, the other navigates up the parent nav controller.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zaldaVia.features.checkout.ui.EnterUpiIdScreen

internal class EnterUpiIdContent(private val activity: DashboardActivity): (@Composable (NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        EnterUpiIdScreen(
            VpaValidatedCallback(activity),
            NavigateUpFromUpiId(activity)
        )
    }
}
