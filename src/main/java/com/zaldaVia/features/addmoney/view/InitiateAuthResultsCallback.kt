package com.zaldaVia.features.addmoney.view

import android.content.Context
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

private class InitiateAuthResultsCallback(
    private val screenState: AddMoneyScreenState,
    private val TAG: String,
    private val context: Context
) : ScreenLockAuthResults {
    /**
     * The KYC check runs only after screen-lock authentication succeeds.
     */
    override fun onAuthSuccess() {
        screenState.checkKYC()
        LogUtils.info(TAG, "onAuthSuccess")
    }

    /**
     * The context must be a DashboardActivity, or this cast throws.
     */
    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }

}
