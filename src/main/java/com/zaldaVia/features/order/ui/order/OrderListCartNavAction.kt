package com.zaldaVia.features.order.ui.order

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

/**
 * OrderListCartNavAction  - Order list cart button click to go cart screen.
 *
 * @param context
 */
class OrderListCartNavAction(
    private val context: Context
) : () -> Unit {

    /**
     * Throws ClassCastException if the context is not a DashboardActivity; the cart opens with no
     * arguments.
     */
    override fun invoke() {
        (this.context as DashboardActivity).navigateTo(AppNav.Cart)
    }
}
