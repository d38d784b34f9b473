/*
 * Same behaviour as LandingPageMainScroller: the page number is fixed at construction, so each
 * call scrolls to that same page.
 */
package com.zaldaVia.features.checkout.ui

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
class LandingPageScroller(private val pagerState: PagerState, private val landingPageNumber: Int) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(landingPageNumber)
    }
}
