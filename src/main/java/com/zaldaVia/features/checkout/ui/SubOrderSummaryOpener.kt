/*
 * A callback that takes a label and its child order-total rows and passes them to showBottomSheet
 * as a sub order summary layout.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because ModalBottomSheetState is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
private class SubOrderSummaryOpener(
    private val showBottomSheet: (BottomSheetLayout) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
) : (String, List<OrderTotalDetails>) -> Unit {
    override fun invoke(label: String, children: List<OrderTotalDetails>) {
        // Each call builds a new layout, passing along the coroutine scope and sheet state
        // captured at construction.
        this.showBottomSheet(
            BottomSheetLayout.SubOrderSummaryLayout(
                label,
                children,
                this.coroutineScope,
                this.bottomSheetState
            )
        )
    }
}
