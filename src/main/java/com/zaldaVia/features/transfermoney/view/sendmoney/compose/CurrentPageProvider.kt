/*
 * Wraps the bottom sheet state as a no-argument lambda that returns the pager's current page
 * index, read fresh each time it is invoked.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.google.accompanist.pager.ExperimentalPagerApi
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState

@OptIn(ExperimentalPagerApi::class)
private class CurrentPageProvider(
    private val bottomSheetState: SendMoneyToContactBottomSheetState
) : () -> Int {
    override fun invoke(): Int {
        return bottomSheetState.pagerState.currentPage
    }
}
