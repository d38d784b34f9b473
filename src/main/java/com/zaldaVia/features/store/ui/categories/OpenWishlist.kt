/*
 * Navigates the dashboard activity to the wishlist destination when invoked, passing no extra
 * navigation arguments.
 */
package com.zaldaVia.features.store.ui.categories

import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

private class OpenWishlist(private val activity: DashboardActivity) : () -> Unit {
    override fun invoke() {
        activity.navigateTo(AppNav.Wishlist)
    }
}
