/*
 * Reacts to the device screen-lock check: success is only logged, while failure sends the user
 * back to the store screen.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import android.content.Context

import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

internal class ScreenLockAuthListener(
    private val tag: String,
    private val context: Context,
) : ScreenLockAuthResults {
    override fun onAuthSuccess() {
        LogUtils.info(tag, "onAuthSuccess")
    }

    /**
     * The context must be a DashboardActivity; any other context makes this cast throw.
     */
    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }

}
