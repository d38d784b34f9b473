/*
 * Draws the bill payments header for the prepaid plans list, with the rounded wallet balance and
 * an add-money action built from the held helpers.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.utils.AppUtils

internal class PrepaidPlansHeaderContent(
    val walletBalance: MutableState<Double?>,
    val analyticsHelper: AnalyticsHelper,
    val appUtils: AppUtils,
    val context: Context,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A null balance is shown as the rounded value of 0.0 rather than hiding the header.
        BillPaymentsHeader(
            DueSummaryCommonBinding.getLowerRoundOffAmount(walletBalance.value ?: 0.0),
            PrepaidPlansAddMoneyClick(analyticsHelper, appUtils, context)
        )
    }
}
