/*
 * Receives a prescription result and stores the new bundle as the screen's state. It then either
 * scrolls the pager to the given landing page or opens the upload-prescription screen. The scroll
 * runs in a coroutine on the provider's main dispatcher because invoke itself is not suspending
 * and animateScrollToPage must be called from a coroutine.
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
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalPagerApi
class MainPrescriptionResultHandler(
    private val screenBundle: MutableState<Bundle>,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val context: Context,
    private val pagerState: PagerState,
) : (Bundle, Boolean, Int) -> Unit {
    override fun invoke(bundle: Bundle, removeEprescription: Boolean, landingPage: Int) {
        // The bundle is stored first in both branches, so readers of screenBundle see it before
        // either action runs.
        screenBundle.value = bundle
        if (removeEprescription) {
            coroutineScope.launch(coroutineDispatchersProvider.main) {
                LandingPageMainScroller(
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
