/*
 * Screen-lock result handler that only logs a successful authentication and pops the dashboard
 * activity back to the store on failure.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

/**
 * Observer for screen lock authentication results.
 */
class ScreenLockAuthObserver(
    private val activity: DashboardActivity
) : ScreenLockAuthResults {
    override fun onAuthSuccess() {
        // On success nothing else happens, so the screen stays where it is.
        LogUtils.info("SendMoneyLandingScreen", "onAuthSuccess")
    }

    override fun onAuthFailure() {
        activity.popBackToStore()
    }
}
