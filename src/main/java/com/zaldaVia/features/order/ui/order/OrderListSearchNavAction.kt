package com.zaldaVia.features.order.ui.order

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

/**
 * OrderListSearchNavAction - Order list search item click to go search screen.
 *
 * @param context
 */
class OrderListSearchNavAction(
    private val context: Context
) : () -> Unit {

    /**
     * Throws ClassCastException if the context is not a DashboardActivity; the search screen opens
     * with no arguments.
     */
    override fun invoke() {
        (this.context as DashboardActivity).navigateTo(AppNav.Search)
    }
}
