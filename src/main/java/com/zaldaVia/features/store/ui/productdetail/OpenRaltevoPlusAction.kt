/*
 * Turns a Context into a no-argument action that calls launchRaltevoPlus. The context must be a
 * DashboardActivity, or the cast throws ClassCastException.
 */
package com.zaldaVia.features.store.ui.productdetail

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity

private class OpenRaltevoPlusAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as DashboardActivity).launchRaltevoPlus()
    }
}
