/*
 * Returns a lambda that navigates to AppNav.Cart; invoking it throws ClassCastException unless the
 * context is a DashboardActivity.
 */
package com.zaldaVia.features.store.ui.discovery

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

internal fun openCartAction(currentContext: Context) = {
    (currentContext as DashboardActivity).navigateTo(AppNav.Cart)
    Unit
}
