/*
 * Wraps a plain add-money tap as a no-argument function object that forwards the stored analytics
 * helper, utils and context to the screen state's add-money handler with the ADD_MONEY launch
 * type.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentDetailState
import com.zaldaVia.utils.AppUtils

internal class BillPaymentAddMoneyLaunchAction(
    private val screenState: BillPaymentDetailState,
    private val context: Context,
    private val appUtils: AppUtils,
    private val analyticsHelper: AnalyticsHelper
) : () -> kotlin.Unit {
    override fun invoke() {
        // No net payable or purchase amount is passed here, unlike the bill-payment launch in the
        // debit action.
        screenState.onAddMoneyClicked(
            analyticsHelper,
            appUtils, context,
            LaunchType.ADD_MONEY
        )
    }
}
