/*
 * Places the card pager inside a lazy list item. It creates a HorizontalPager whose position is
 * held in the PagerState supplied by the caller and hands every page to
 * HorizontalPagerPageContent. The same PagerState goes to TabRowTabsContent, whose tabs scroll it,
 * so the tabs and the pager stay in step by sharing that one state object.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
class PagerItemContent(
    private val screenState: MyRaltevoCardScreenState,
    private val pagerState: PagerState,
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val showBottomSheet: (BottomSheetScreen) -> Unit,
    private val coroutineScope: CoroutineScope
    ) : @Composable
(LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // User swiping is disabled, so pages change only through scroll calls on pagerState, such
        // as the tab click actions. The count comes from tabTitleList, so with three titles page 2
        // would render blank in HorizontalPagerPageContent.
        HorizontalPager(
            count = screenState.tabTitleList.size,
            state = pagerState,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
        ) { page ->
            HorizontalPagerPageContent(
                screenState,
                context,
                analyticsHelper,
                modalBottomSheetState,
                showBottomSheet,
                coroutineScope
            ).invoke(this, page)
        }
    }
}
