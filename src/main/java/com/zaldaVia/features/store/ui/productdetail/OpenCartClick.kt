/*
 * Navigates to the cart screen, and the context must be a DashboardActivity, or the cast throws
 * ClassCastException.
 */
package com.zaldaVia.features.store.ui.productdetail

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

class OpenCartClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        ((context) as DashboardActivity).navigateTo(AppNav.Cart)
    }
}
