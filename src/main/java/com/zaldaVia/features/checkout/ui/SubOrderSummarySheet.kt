/*
 * Wraps the sheet opener in a two-argument callback that always opens the sub-order summary sheet
 * with the given label and child total rows.
 */
package com.zaldaVia.features.checkout.ui

import com.zaldaVia.features.checkout.api.response.OrderTotalDetails

fun openSubOrderSummary(openOrderSummarySheet: (sheet: BottomSheetScreen, title: String, orderTotalDetails: List<OrderTotalDetails>) -> Unit): (String, List<OrderTotalDetails>) -> Unit =
    { label: String, children: List<OrderTotalDetails> ->
        openOrderSummarySheet(
            BottomSheetScreen.SubOrderSummaryContent,
            label,
            children
        )
    }
