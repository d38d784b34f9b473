/*
 * Handles the order-summary continue tap. It first records an AppsFlyer event, then passes the
 * continue logic to the screen model.
 */
package com.zaldaVia.features.checkout.ui

import com.zaldaVia.analytics.AnalyticsHelper

internal class ContinueButtonAction(
    private val analyticsHelper: AnalyticsHelper,
    private val screenState: OrderSummaryScreenModel,
) : Function0<Unit> {
    override fun invoke() {
        analyticsHelper.trackAppsFlyer("store_order_summary_continue")
        screenState.handleContinueButtonClick()
    }
}
