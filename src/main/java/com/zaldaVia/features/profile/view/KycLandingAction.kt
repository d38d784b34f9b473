/*
 * Closes a bottom sheet, clears KycCache, then after a 300 ms main-thread delay opens the KYC
 * landing screen through the hosting DashboardActivity.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

class KycLandingAction(
    private val closeBottomSheet: () -> Unit,
    private val context: Context,
) : () -> Unit {

    /**
     * The context must be a DashboardActivity, or the cast inside the posted runnable throws
     * ClassCastException on the main thread.
     */
    override fun invoke() {
        closeBottomSheet()
        KycCache.clearCache()
        // Navigate after the bottom sheet has had time to close
        Handler(Looper.getMainLooper()).postDelayed({
            (context as DashboardActivity).navigateTo(AppNav.KycLandingScreen)
        }, 300)
    }
}
