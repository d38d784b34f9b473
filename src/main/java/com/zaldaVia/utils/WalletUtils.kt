/*
 * Routes wallet UI events to their side effects: analytics, navigation and storing the balance.
 * Each branch of the when handles one event type, and any other event does nothing.
 */
package com.zaldaVia.utils

import android.app.Activity
import android.content.Intent
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.common.walletdof.cache.WalletDOFCache
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.transfermoney.view.upi.RaltevoCashActivity

object WalletUtils {

    fun handleWalletEvent(
        activity: Activity,
        event: WalletDOFEvent,
        analyticsHelper: AnalyticsHelper,
        appUtils: AppUtils,
        dataUtils: DataUtils
    ) = when (event) {
        is WalletDOFEvent.OnAddWalletBalanceClicked -> {
            // Both analytics events fire before the KYC check, so the click is tracked even when
            // the KYC pop-up replaces the add-money screen.
            analyticsHelper.trackClickOnHomeScreenHeader("add cash")
            analyticsHelper.trackEvents("wallet_balance_add")
            if (isMinKycNeeded(appUtils.userPreferences)) {
                DialogUtils.showKycPopUp(activity)
            } else {
                // Started for a result with request code 9218, so the outcome returns to the
                // calling activity's onActivityResult under that code. The add-money analytics
                // event is sent only on this path.
                activity.startActivityForResult(Intent(activity, AddMoneyActivity::class.java)
                    .putExtra("launch_type", LaunchType.ADD_MONEY), 9218)
                analyticsHelper.trackAddMoneyWallClick()
            }
        }
        is WalletDOFEvent.UpdateWalletBalance -> {
            // This branch writes the same balance to three places together: user preferences as a
            // string, WalletDOFCache and dataUtils.
            appUtils.userPreferences.putStringInUserPreference("wallet_balance", event.balanceResponse.walletBalance.toString())
            WalletDOFCache.updateBalanceResponse(event.balanceResponse)
            dataUtils.balanceResponse = event.balanceResponse
        }
        is WalletDOFEvent.OnDailyCashbackClicked -> {
            activity.startActivity(Intent(activity,RaltevoCashActivity::class.java))
        }
        else -> {}
    }
}
