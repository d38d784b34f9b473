/*
 * Animates a pager to a fixed page index; because invocation suspends, it must run inside a
 * coroutine, as TabClickAction does.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
class ScrollToPageEffect(
    private val pagerState: PagerState,
    private val index: Int
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(
            page = index
        )
    }
}
