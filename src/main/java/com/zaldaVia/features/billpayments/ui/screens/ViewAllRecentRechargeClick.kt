/*
 * Handles a tap on "view all" by opening the recent recharge screen with the current list as
 * URL-encoded UTF-8 JSON, plus the recharge type. The list is read when the tap happens, not when
 * the handler is created.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.store.model.AppNav
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ViewAllRecentRechargeClick(
    private val recentPayList: MutableState<List<Recharge>>,
    private val context: Context,
    private val rechargeType: String,
) : () -> Unit {
    override fun invoke() {
        AppNav.ViewAllRecentRecharge.navigate(
            context,
            URLEncoder.encode(
                Gson().toJson(recentPayList.value),
                StandardCharsets.UTF_8.name()
            ),
            rechargeType
        )
    }
}
