/*
 * Screen-lock result handler in which success only writes a log line and failure sends the
 * dashboard activity back to the store.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

class RechargeFetchBillAuthResults(private val activity: DashboardActivity) : ScreenLockAuthResults {
    override fun onAuthSuccess() {
        LogUtils.info("PrepaidPlansAndOperatorScreen", "onAuthSuccess")
    }

    override fun onAuthFailure() {
        activity.popBackToStore()
    }

}
