/*
 * Subscribes a CartCountSyncCallback to the dashboard pharmacy view model's shouldCallCartApi
 * signal for the lifecycle owner, then runs one cart count fetch directly.
 */
package com.zaldaVia.features.store.ui.discovery

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.viewmodel.DiscoveryHomePageViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils

private class DiscoveryCartSyncEffect(
    private val context: Context,
    private val lifeCycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val homePageViewModel: DiscoveryHomePageViewModel
) {
    /**
     * Requires context to be a DashboardActivity; any other Context makes the cast throw.
     */
    suspend operator fun invoke() {
        (context as DashboardActivity).getPharmacyViewModel().shouldCallCartApi.observe(
            lifeCycleOwner,
            CartCountSyncCallback(
                appPreferences, appUtils, homePageViewModel, lifeCycleOwner, context
            )
        )
        // This direct call skips the preference write that the callback performs.
        executeCartCount(
            appUtils,
            appPreferences,
            homePageViewModel,
            lifeCycleOwner,
            context
        )
    }
}
