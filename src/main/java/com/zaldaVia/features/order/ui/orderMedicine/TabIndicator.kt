/*
 * Draws the tab row's indicator and lets the pager state set its offset, so it follows the pager's
 * position across the given tab positions.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.zaldaVia.features.store.utils.parseColor

@OptIn(ExperimentalPagerApi::class)
class TabIndicator(
    private val pagerState: PagerState
) {
    @Composable
    operator fun invoke(
        tabPositions: List<TabPosition>
    ) {
        // Uses the same color string as a selected title in TabTitleText, so the indicator and the
        // active label match.
        TabRowDefaults.Indicator(
            modifier = Modifier.pagerTabIndicatorOffset(
                pagerState = pagerState,
                tabPositions = tabPositions
            ), color = parseColor("#5B86F2")
        )
    }
}
