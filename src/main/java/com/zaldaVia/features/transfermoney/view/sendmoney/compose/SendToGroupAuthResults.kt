/*
 * Handles the result of the screen-lock check for the group send screen. Success is only logged,
 * and failure takes the user back out through the activity.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

internal class SendToGroupAuthResults(private val activity: DashboardActivity) :
    ScreenLockAuthResults {
    override fun onAuthSuccess() {
        LogUtils.info("SendToGroupScreen", "onAuthSuccess")
    }

    override fun onAuthFailure() {
        activity.popBackToStore()
    }
}
