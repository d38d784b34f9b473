/*
 * Handles the outcome of the screen lock check: a success only writes a log line, while a failure
 * sends the dashboard activity back to the store.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

class ScreenLockAuthCallback(
    private val activity: DashboardActivity
) : ScreenLockAuthResults {
    override fun onAuthSuccess() {
        LogUtils.info("PrepaidPlansAndOperatorScreen", "onAuthSuccess")

    }

    override fun onAuthFailure() {
        activity.popBackToStore()
    }
}
