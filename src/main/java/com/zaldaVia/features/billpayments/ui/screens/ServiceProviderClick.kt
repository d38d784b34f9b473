/*
 * Handles a tap on a service provider by opening the fetch-bill screen with the provider as JSON
 * under key_provider, plus the recharge type. The context must really be a DashboardActivity, or
 * the cast throws.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import com.google.gson.Gson
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import kotlin.text.Charsets

class ServiceProviderClick(
    private val context: Context,
    private val item: ServiceProvider,
    private val rechargeType: String,
) : () -> Unit {
    override fun invoke() {
        (context as DashboardActivity).navigateTo(
            AppNav.RechargeFetchBillScreen,
            ComposeUtils.encodedPair(Charsets.UTF_8, Gson().toJson(item), "key_provider"),
            "key_recharge_type" to rechargeType
        )
    }
}
