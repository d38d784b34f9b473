package com.zaldaVia.features.store

import com.zaldaVia.features.store.model.AppNav

/**
 * "How to earn Raltevo coins" on the coins screen: opens the store's static page that explains it.
 */
internal class RaltevoCoinsHowToEarnAction(private val activity: DashboardActivity) : () -> Unit {
    override fun invoke() {
        AppNav.StoreStaticPageScreen.navigate(activity, contentType = "how-to-earn-raltevo-coins")
    }
}
