/*
 * Receives screen-lock authentication results. On failure it casts the context to
 * DashboardActivity and pops back to the store, and on success it only logs under the given tag.
 */
package com.zaldaVia.features.walletStatement.view

import android.content.Context
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

class ScreenLockAuthObserver(
    private val tag: String,
    private val context: Context,
) : ScreenLockAuthResults {
    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }

    override fun onAuthSuccess() {
        LogUtils.info(tag, "onAuthSuccess")
    }
}
