/*
 * Turns on multi-selection with an emptied selection list, then scrolls the sheet's pager to page
 * 0 inside a coroutine, because animateScrollToPage suspends.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EnableMultiSelection(
    private val bottomSheetState: SendMoneyToContactBottomSheetState,
    private val coroutineScope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        bottomSheetState.activateMultiSelection.value = true
        // Clearing drops picks from an earlier session, so the member count starts at zero.
        bottomSheetState.selectedContactInfoList.clear()
        coroutineScope.launch {
            bottomSheetState.pagerState.animateScrollToPage(0)
        }
    }
}
