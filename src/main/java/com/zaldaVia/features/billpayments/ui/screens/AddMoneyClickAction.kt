/*
 * Turns the top-level onAddMoneyClicked function into a no-argument callback, fixing analytics,
 * utilities, context and screen state at construction so the header can use it as a plain click
 * lambda.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.utils.AppUtils

class AddMoneyClickAction(
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val context: Context,
    private val screenState: RechargeFetchBillState
) : () -> Unit {
    override fun invoke() {
        onAddMoneyClicked(analyticsHelper, appUtils, context, screenState)
    }
}
