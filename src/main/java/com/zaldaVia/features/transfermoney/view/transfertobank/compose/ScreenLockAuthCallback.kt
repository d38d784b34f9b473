/*
 * Handles screen-lock authentication results: failure returns the user to the store, and success
 * is only logged under the given tag.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import android.content.Context
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

private class ScreenLockAuthCallback(
    private val tag: String,
    private val context: Context
) : ScreenLockAuthResults {
    /**
     * The cast throws ClassCastException unless context is a DashboardActivity.
     */
    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }

    override fun onAuthSuccess() {
        LogUtils.info(tag, "onAuthSuccess")
    }
}

/**
 * A null tag becomes an empty string.
 */
internal fun transferToBankAuthCallback(tag: String?, context: Context): ScreenLockAuthResults =
    ScreenLockAuthCallback(tag.orEmpty(), context)
