/*
 * Turns a tab click into an animated pager scroll to that tab's index.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class TabClickAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // The click callback is not suspending, so the scroll is launched in the supplied scope;
        // each click starts its own coroutine.
        scope.launch {
            ScrollToPageEffect(
                pagerState = pagerState,
                index = index
            ).invoke()
        }
    }
}
