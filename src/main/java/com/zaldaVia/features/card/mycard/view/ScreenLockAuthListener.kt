/*
 * Receives screen-lock authentication results. Success only writes a log entry, while failure
 * calls popBackToStore, so the context must be a DashboardActivity.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

internal class ScreenLockAuthListener(private val context: Context) : ScreenLockAuthResults {
    override fun onAuthSuccess() {
        LogUtils.info("", "onAuthSuccess")
    }

    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }
}
