/*
 * Opens the scan-and-pay screen on click; a context that is not a DashboardActivity makes the cast
 * yield null, so nothing happens.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

private class EnterVpaScanAndPayClick ( private val context: Context ) : () -> Unit {
    override fun invoke() {
        (context as? DashboardActivity)
            ?.navigateTo(AppNav.ScanAndPayScreen)
    }
}
