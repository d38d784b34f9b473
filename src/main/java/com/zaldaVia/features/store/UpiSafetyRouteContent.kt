/*
 * Shows the credit-on-UPI screen inside the UPI safety dialog composable, handing it navUp for
 * back navigation.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zaldaVia.features.transfermoney.view.upi.compose.CreditOnUpiScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.ShowUpiSafetyDialogComposable

internal class UpiSafetyRouteContent(private val navUp: () -> Unit) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The dialog composable receives the screen as its trailing lambda content.
        ShowUpiSafetyDialogComposable {
            CreditOnUpiScreen(navUp)
        }
    }
}
