/*
 * Opens the order-summary bottom sheet, which reads the shared sheet, title and summary-row states
 * that run fills before showing the sheet.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails

class OpenOrderSummarySheetAction(
    private val sheet: BottomSheetScreen,
    private val currentTitle: MutableState<String?>,
    private val label: String?,
    private val currentSummaryInfo: MutableState<List<OrderTotalDetails>>,
    private val children: List<OrderTotalDetails>,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<BottomSheetScreen>
) {
    suspend fun run() {
        // The state is written before show() suspends, so the sheet already has its title and rows
        // when it appears.
        currentBottomSheet.value = sheet
        currentTitle.value = label
        // Stores a new list, so later changes to the passed list do not reach the shared state.
        currentSummaryInfo.value = children.toMutableList()
        modalBottomSheetState.show()
    }
}
