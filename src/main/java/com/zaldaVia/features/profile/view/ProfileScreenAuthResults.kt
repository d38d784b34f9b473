/*
 * Screen-lock callbacks for the profile screen. Success only writes a log entry, while failure
 * casts the context to DashboardActivity and pops back to the store.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.LogUtils

class ProfileScreenAuthResults(private val context: Context) : ScreenLockAuthResults {
    override fun onAuthSuccess() {
        LogUtils.info("ProfileViewModel", "onAuthSuccess")
    }

    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }
}
