/*
 * Loads a title and summary rows into the order detail state, then suspends until the modal bottom
 * sheet is shown.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.order.ui.states.OrderDetailState

suspend fun openOrderSummarySheet(screenState : OrderDetailState, label: String, children: List<OrderTotalDetails>, modalBottomSheetState: ModalBottomSheetState) {
    screenState.currentTitle.value = label
    // toMutableList copies the rows, so later changes to the caller's list don't reach the state.
    screenState.currentSummaryInfo.value = children.toMutableList()
    // Runs after both assignments, so the sheet opens with its new content already set.
    modalBottomSheetState.show()
}
