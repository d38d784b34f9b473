/*
 * Renders one row of a lazy recent-recharge list, drawing a recently-paid entry with a 36 dp icon
 * only for the first two indexes. Its click handler bundles the recharge type, the item, the
 * context, the shared selected-recharge state and the view model.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.ui.RecentlyPaidItem
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

import kotlin.Unit

internal class RecentRechargeItemContent(
    private val items: List<Recharge>,
    private val context: Context,
    private val rechargeType: String,
    private val dirty: Int,
    private val recentRechargeItem: MutableState<Recharge?>,
    private val billPaymentViewModel: BillPaymentViewModel
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        // The item is read before the index check, so every index, including those that draw
        // nothing, must lie within items.
        val item = items[index]
        // Only the first two recent recharges are shown
        if (index < 2) {
            // With five recharges, indexes 0 and 1 draw entries while indexes 2 to 4 still get
            // list slots that emit nothing.
            RecentlyPaidItem(
                item = item,
                context = context,
                rechargeType = rechargeType,
                onRecentPaidClick = RechargeItemClick(
                    rechargeType,
                    item,
                    context,
                    recentRechargeItem,
                    billPaymentViewModel
                ),
                iconSize = 36.dp
            )
        }
    }
}
