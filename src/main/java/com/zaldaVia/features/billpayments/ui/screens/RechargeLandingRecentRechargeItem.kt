/*
 * Draws one entry of the recent-recharge list, looked up in items by position. The click goes to a
 * new RechargeLandingRechargeClick, which gets the shared recentRechargeItem state and the view
 * model.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.ui.RecentlyPaidItem
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

class RechargeLandingRecentRechargeItem(
    private val items: List<Recharge>,
    private val context: Context,
    private val rechargeType: String,
    private val recentRechargeItem: MutableState<Recharge?>,
    private val billPaymentViewModel: BillPaymentViewModel,
) {
    // Only the first two recent recharges are shown.
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        // get throws IndexOutOfBoundsException when idx is past the end, even at positions that
        // would draw nothing.
        val item = items.get(idx)
        // Positions two and beyond still occupy a list slot but draw nothing.
        if (idx < 2) {
            // 36.dp is passed as an extra last argument; RechargeItemRowTile calls
            // RecentlyPaidItem without it.
            RecentlyPaidItem(
                item,
                context,
                rechargeType,
                RechargeLandingRechargeClick(rechargeType, item, recentRechargeItem, billPaymentViewModel, context),
                36.dp
            )
        }
    }
}
