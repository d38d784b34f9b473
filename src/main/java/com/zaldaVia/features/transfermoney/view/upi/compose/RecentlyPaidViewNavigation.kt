/*
 * Navigates to the UPI transaction status screen for a tapped recent transaction, converting it
 * into a polling response.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.model.RecentTxn

private class RecentlyPaidViewNavigation(private val context: Context) : (RecentTxn) -> Unit {
    override fun invoke(txn: RecentTxn) {
        // The context must be a DashboardActivity, else the hard cast throws ClassCastException.
        AppNav.UpiTransactionStatusScreen.navigate(
            context as DashboardActivity,
            txn.toUpiPayPollingResponse(),
            AppNav.SendToUpiScreen.route + "recent_payee"
        )
    }
}
