/*
 * Pager callback for the order step. When isPageChange is true, it reads the placed-order response
 * and quotation id from the Bundle and opens the ThankYou screen. Otherwise it only animates the
 * pager to nextPage.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.os.Bundle
import com.google.accompanist.pager.PagerState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OrderPlacedHandler(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Bundle, Boolean, Int) -> Unit {
    override fun invoke(data: Bundle, isPageChange: Boolean, nextPage: Int) {
        if (isPageChange) {
            /*
             * handling the order placed event
             * getting the order response
             * showing the success screen
             */
            val quotationId = data.getString("quotation_id", "")
            // With a default of "", both values are non-null strings.
            val orderPlacedResponse = data.getString("placed_order_response", "")
            // A missing or empty response means nothing happens at all, with no navigation and no
            // scroll.
            if (orderPlacedResponse.isNotEmpty()) {
                // The context must be a DashboardActivity, or this cast throws.
                AppNav.ThankYou.navigate(
                    context as DashboardActivity,
                    orderPlacedResponse,
                    quotationId,
                    true
                )
            }
        } else {
            coroutineScope
                .launch { pagerState.animateScrollToPage(nextPage) }
        }
    }
}
