/*
 * Navigates to the wishlist screen when invoked; the given context must be a DashboardActivity, or
 * the cast throws.
 */
package com.zaldaVia.features.store.ui.promotion

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

internal class OpenWishlistAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as DashboardActivity).navigateTo(AppNav.Wishlist)
    }
}
