/*
 * Screen-lock authentication callback: success is only logged under the given tag, while failure
 * pops the dashboard back to the store.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.Context

import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

internal class TransferMoneyTilesAuthObserver(
    private val tag: String, private val context: Context) : ScreenLockAuthResults {

    override fun onAuthSuccess() {
        LogUtils.info(tag, "onAuthSuccess")
    }

    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }
}
