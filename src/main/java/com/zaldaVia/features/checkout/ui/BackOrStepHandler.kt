/*
 * Decides what a back press does in a paged checkout. On page 0 it hands the press to
 * onBackPressed; on every other page it animates the pager one page back. Page 1 sets addressBack
 * first, and page 2 sometimes opens prescription upload.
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
class BackOrStepHandler(
    private val pagerState: PagerState,
    private val onBackPressed: () -> Unit,
    private val screenBundle: MutableState<Bundle>,
    private val context: Context
) {
    suspend operator fun invoke() {
        when {
            pagerState.currentPage == 0 -> {
                onBackPressed()
            }

            pagerState.currentPage == 2 -> {
                // Page 2 always steps back one page. Only when prescription_required is true and
                // quotation_id is empty or missing (the "" default covers a missing key) is the
                // upload-prescription screen opened first, and that cast needs context to be a
                // DashboardActivity.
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

            pagerState.currentPage == 1 -> {
                addressBack.value = true
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }

            else -> pagerState.animateScrollToPage(pagerState.currentPage - 1)
        }

    }
}
