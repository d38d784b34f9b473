/*
 * Gives the same back-press behaviour as BackOrStepHandler but tests page 0 with an if and
 * switches on the page number for the rest. Any page above 2 just scrolls back one.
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

@ExperimentalPagerApi
class StepBackHandler(
    private val pagerState: PagerState,
    private val screenBundle: MutableState<Bundle>,
    private val context: Context,
    private val onBackPressed: () -> Unit
) {
    suspend operator fun invoke() {
        // Page 0 has no earlier page, so the press falls through to onBackPressed.
        if (pagerState.currentPage != 0) {
            when (pagerState.currentPage) {

                1 -> {
                    addressBack.value = true
                    // currentPage is still 1 when read here, so this always animates to page 0.
                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }

                2 -> {
                    // A missing prescription_required reads as false. When it is true and
                    // quotation_id is missing or empty, prescription upload opens before the step
                    // back.
                    if (screenBundle.value.getBoolean("prescription_required")) {
                        if (screenBundle.value.getString("quotation_id", "").isEmpty()) {
                            AppNav.UploadPrescription.navigate(
                                context as DashboardActivity,
                                StoreScreenLaunchSource.CART.type
                            )
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                        } else pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    } else pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }

                else -> pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        } else onBackPressed()
    }
}
