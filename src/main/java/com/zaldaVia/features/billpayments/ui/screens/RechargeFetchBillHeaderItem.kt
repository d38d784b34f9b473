/*
 * Header row for the bill list that reads the wallet balance from screen state, rounds it down for
 * display and gives the header an add-money click action built from the same dependencies.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.utils.AppUtils

class RechargeFetchBillHeaderItem(
    private val screenState: RechargeFetchBillState,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val context: Context
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // Reading the state value inside the composable makes the header recompose when the
        // balance changes, and a null response is shown as 0.0.
        val balance: BalanceResponse? = screenState.walletBalance.value
        BillPaymentsHeader(
            DueSummaryCommonBinding.getLowerRoundOffAmount(balance?.walletBalance ?: 0.0),
            AddMoneyClickAction(analyticsHelper, appUtils, context, screenState)
        )
    }
}
