/*
 * Handles screen-lock authentication results for the bill payment details screen: success only
 * writes a log entry, while failure sends the dashboard activity back to the store with
 * popBackToStore.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

class BillPaymentDetailsAuthObserver(
    private val activity: DashboardActivity
) : ScreenLockAuthResults {
    override fun onAuthSuccess() {
        LogUtils.info(
            "PrepaidPlansAndOperatorScreen",
            "onAuthSuccess"
        )
    }

    override fun onAuthFailure() {
        activity.popBackToStore()
    }
}
