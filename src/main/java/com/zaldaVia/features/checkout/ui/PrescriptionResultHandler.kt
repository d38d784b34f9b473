/*
 * Handles a prescription result like MainPrescriptionResultHandler, but launches the scroll in
 * coroutineScope's own context instead of a chosen dispatcher.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalPagerApi
class PrescriptionResultHandler(
    private val screenBundle: MutableState<Bundle>,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val pagerState: PagerState,
) : (Bundle, Boolean, Int) -> Unit {
    override fun invoke(bundle: Bundle, removeEprescription: Boolean, landingPage: Int) {
        screenBundle.value = bundle
        // A true removeEprescription scrolls to landingPage; false opens the upload screen, which
        // needs context to be a DashboardActivity or the cast throws.
        if (removeEprescription) {
            // launch returns at once, so invoke ends before the scroll finishes.
            coroutineScope.launch {
                LandingPageScroller(
                    pagerState,
                    landingPage
                )()
            }
        } else AppNav.UploadPrescription.navigate(
            context as DashboardActivity,
            StoreScreenLaunchSource.CART.type
        )
    }
}
