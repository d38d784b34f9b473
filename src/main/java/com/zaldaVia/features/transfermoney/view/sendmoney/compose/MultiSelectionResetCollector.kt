/*
 * Collects page index values from a flow and switches multi-selection off on the bottom sheet
 * state whenever 1 arrives; any other value changes nothing.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState

import kotlinx.coroutines.flow.FlowCollector

private class MultiSelectionResetCollector(
    private val bottomSheetState: SendMoneyToContactBottomSheetState
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (value == 1) {
            bottomSheetState.activateMultiSelection.value = false
        }
    }
}
