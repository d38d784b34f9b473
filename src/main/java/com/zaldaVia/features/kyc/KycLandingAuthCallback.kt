/*
 * Routes the screen-lock auth result for the KYC landing screen: success calls the screen state's
 * handleResponse, failure pops the hosting DashboardActivity back to the store.
 */
package com.zaldaVia.features.kyc

import android.content.Context
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.features.store.DashboardActivity

class KycLandingAuthCallback(
    private val screenState: KycLandingScreenState,
    private val context: Context
) : ScreenLockAuthResults {
    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }

    override fun onAuthSuccess() {
        screenState.handleResponse()
    }
}
