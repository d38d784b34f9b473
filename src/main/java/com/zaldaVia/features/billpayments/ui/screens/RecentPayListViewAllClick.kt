/*
 * On click, sends the whole recent payments list and the recharge type to the view-all recent
 * recharges destination.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import com.google.gson.Gson
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.store.model.AppNav
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class RecentPayListViewAllClick(
    private val screenState: RechargeFetchBillState,
    private val context: Context,
    private val rechargeType: String
) : () -> Unit {
    override fun invoke() {
        // Gson turns the list into JSON, then it is URL-encoded as UTF-8 so it can travel as a
        // navigation argument. Because the state is read here, it uses the list as it is at tap
        // time.
        val recentList = URLEncoder.encode(
            Gson().toJson(screenState.recentPayList.value),
            StandardCharsets.UTF_8.name()
        )
        AppNav.ViewAllRecentRecharge.navigate(context, recentList, rechargeType)
    }

}
