/*
 * Handles a cart sync signal by setting the "should_sync_with_be" preference flag, then passing
 * its held dependencies to executeCartCount, always in that order.
 */
package com.zaldaVia.features.store.ui.discovery

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.store.viewmodel.DiscoveryHomePageViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils

internal class CartCountSyncCallback(
    private val appPreferences: AppPreferences,
    private val appUtils: AppUtils,
    private val homePageViewModel: DiscoveryHomePageViewModel,
    private val lifeCycleOwner: LifecycleOwner,
    private val context: Context
) : (Unit) -> Unit {
    /**
     * The Unit argument carries no data; each emission, repeats included, causes the same flag
     * write and cart count call.
     */
    override fun invoke(unit: Unit) {
        appPreferences.putBooleanInOtherPreference(
            "should_sync_with_be",
            value = true, immediately = true
        )
        executeCartCount(
            appUtils,
            appPreferences,
            homePageViewModel,
            lifeCycleOwner,
            context
        )
    }
}
