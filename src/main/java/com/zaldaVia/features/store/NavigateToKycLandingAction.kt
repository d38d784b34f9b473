/*
 * Continue handler for the KYC sheet: closes the sheet, clears KycCache, then navigates to the KYC
 * landing screen after a short delay.
 */
package com.zaldaVia.features.store

import android.os.Handler
import android.os.Looper
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.store.model.AppNav

internal class NavigateToKycLandingAction(
    private val closeBottomSheet: () -> Unit,
    private val activity: DashboardActivity
) : () -> Unit {
    override fun invoke() {
        closeBottomSheet()
        KycCache.clearCache()
        // Navigation is posted to the main looper and runs 300 ms after the close has started, not
        // immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            navigateToKycLanding(activity)
        }, 300)
    }

    companion object {
        private fun navigateToKycLanding(activity: DashboardActivity) {
            activity.navigateTo(AppNav.KycLandingScreen)
        }
    }
}
