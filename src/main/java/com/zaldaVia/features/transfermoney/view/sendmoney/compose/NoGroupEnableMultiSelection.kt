/*
 * Runs the same steps as EnableMultiSelection: multi-selection on, selection list emptied, and the
 * pager animated to page 0 in the given scope.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NoGroupEnableMultiSelection(
    private val bottomSheetState: SendMoneyToContactBottomSheetState,
    private val coroutineScope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        bottomSheetState.activateMultiSelection.value = true
        bottomSheetState.selectedContactInfoList.clear()
        // The scroll is launched rather than awaited, so invoke returns before the animation
        // finishes.
        coroutineScope.launch {
            bottomSheetState.pagerState.animateScrollToPage(0)
        }
    }
}
