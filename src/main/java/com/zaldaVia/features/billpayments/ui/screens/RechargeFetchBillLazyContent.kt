/*
 * Acts as a function object that the lazy column calls with its LazyListScope to emit the screen's
 * rows. Each row is built by a helper object that receives the shared screen state, context and
 * recharge type, then is invoked with the item scope it runs in. The recent-payment rows come from
 * a single read of the state's recent list, so that list decides how many rows follow the two
 * fixed ones.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel
import com.zaldaVia.utils.AppUtils

/**
 * Builds the lazy column content of the recharge fetch bill screen:
 * a header item, an actions item and, when there are recent payments,
 * a title item, one item per recent payment and a footer item.
 */
internal class RechargeFetchBillLazyContent(

    private val screenState: RechargeFetchBillState,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val context: Context,
    private val rechargeType: String,
    private val fetchBillViewModel: FetchBillViewModel,
    private val serviceProvider: ServiceProvider?,
    private val keyboardController: SoftwareKeyboardController?,
    private val dirty: Int
) : (LazyListScope) -> Unit {

    /**
     * The order of the item calls below is the order the rows appear on screen.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                RechargeFetchBillHeaderItem(
                    screenState = screenState,
                    analyticsHelper = analyticsHelper,
                    appUtils = appUtils,
                    context = context
                ).invoke(this)
            }

            item {
                // The helper is constructed inside the item lambda and invoked at once with this
                // item scope, so it is rebuilt whenever the item recomposes.
                RechargeCardItem(
                    rechargeType = rechargeType,
                    screenState = screenState,
                    fetchBillViewModel = fetchBillViewModel,
                    context = context,
                    serviceProvider = serviceProvider,
                    keyboardController = keyboardController
                )(this)
            }

            // When the recent list is empty, the title, rows and footer are all skipped, leaving
            // only the first two items.
            if (screenState.recentPayList.value.isNotEmpty()) {
                item {
                    recentlyPaidHeader()
                }
                // The list is read once so that the row count and every row's content use the same
                // snapshot; with three recharges, indexes 0 to 2 each get the full list and pick
                // their own entry.
                val recentList: List<Recharge> = screenState.recentPayList.value
                itemsIndexed(recentList) { index, _ ->
                    RechargeItemContent(
                        items = recentList,
                        context = context,
                        rechargeType = rechargeType
                    )(this, index)
                }
                item {
                    RecentPayListFooter(
                        screenState = screenState,
                        context = context,
                        rechargeType = rechargeType
                    )(this)
                }
            }
        }
    }
}
