/*
 * Click handler for the View all link that passes the whole recent-recharge list to the full list
 * screen as a single string argument.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.runtime.MutableState

import com.google.gson.Gson
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.store.model.AppNav

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class RechargeLandingViewAllClick(
    private val recentPayList: MutableState<List<Recharge>?>,
    private val context: Context,
    private val rechargeType: String
) : () -> Unit {
    override fun invoke() {

        // The list is turned into JSON and then URL-encoded as UTF-8, so the JSON travels as one
        // URL-safe string.
        val prefillBeanStr =
            URLEncoder.encode(Gson().toJson(recentPayList.value), StandardCharsets.UTF_8.name())

        AppNav.ViewAllRecentRecharge.navigate(context, prefillBeanStr, rechargeType)
    }
}
