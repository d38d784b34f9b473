/*
 * Turns a label and its breakdown rows into a request to show the sub-order summary sheet. It
 * passes along the coroutine scope and sheet state it was built with, so callers need only supply
 * the two values.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import kotlinx.coroutines.CoroutineScope

internal class SubOrderSummarySheetLambda(
    private val showSheet: (BottomSheetLayout) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
) : Function2<String, List<OrderTotalDetails>, Unit> {
    override fun invoke(label: String, children: List<OrderTotalDetails>) {
        showSheet(
            BottomSheetLayout.SubOrderSummaryLayout(
                label = label,
                children = children,
                coroutineScope = coroutineScope,
                modalBottomSheetState = bottomSheetState,
            )
        )
    }
}
