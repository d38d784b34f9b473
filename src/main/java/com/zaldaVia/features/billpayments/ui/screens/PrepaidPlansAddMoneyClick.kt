/*
 * Holds a no-argument callback that records nothing itself and passes its analytics helper,
 * utilities and context to onAddMoneyClicked with the ADD_MONEY launch type.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.utils.AppUtils

internal class PrepaidPlansAddMoneyClick(
    val analyticsHelper: AnalyticsHelper,
    val appUtils: AppUtils,
    val context: Context,
) : () -> Unit {
    override fun invoke() {
        onAddMoneyClicked(analyticsHelper, appUtils, context, launchType = LaunchType.ADD_MONEY)
    }
}
