package com.zaldaVia.features.card.activatephysical.view

import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

/**
 * Callback for authentication results
 * 1) If authentication is successful it is only logged
 * 2) If authentication is unsuccessful we go back to store page
 */
class AuthResultCallback(
    private val activity: DashboardActivity
) : ScreenLockAuthResults {
    override fun onAuthSuccess() {
        LogUtils.info("PrepaidPlansAndOperatorScreen", "onAuthSuccess")
    }

    /**
     * A failed screen-lock check leaves this flow by popping back to the store. Success only logs.
     */
    override fun onAuthFailure() {
        activity.popBackToStore()
    }
}
