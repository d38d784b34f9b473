/*
 * Function object that returns the pager's current page each time it is called, not a snapshot.
 */
package com.zaldaVia.features.checkout.ui

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
class CurrentPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke() = pagerState.currentPage
}
