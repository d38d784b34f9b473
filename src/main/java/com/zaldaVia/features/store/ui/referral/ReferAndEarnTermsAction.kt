/*
 * Opens the store static page with content type "rfe-tnc" when invoked.
 */
package com.zaldaVia.features.store.ui.referral

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

internal class ReferAndEarnTermsAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        // The context must be a DashboardActivity, or the cast throws.
        AppNav.StoreStaticPageScreen.navigate(
            context = context as DashboardActivity,
            contentType = "rfe-tnc"
        )
    }
}
