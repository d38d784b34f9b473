package com.zaldaVia.features.card.mycard.view

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollPagerToPageAction(
  val scope: CoroutineScope,
  val pagerState: PagerState,
  val index: Int
) : Function0<Unit> {
  @OptIn(ExperimentalPagerApi::class)
  override fun invoke() {
    // launch returns at once, so invoke never blocks the caller; the scroll animation runs in
    // scope and stops if that scope is cancelled.
    scope.launch {
      pagerState.animateScrollToPage(index)
    }
  }

}
