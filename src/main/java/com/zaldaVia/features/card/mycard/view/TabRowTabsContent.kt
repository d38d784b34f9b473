/*
 * Emits one Tab per entry in tabTitleList. The tab whose index equals tabIndex is selected and
 * drawn on white, while the others use the coupon background colour. Clicking a tab runs
 * ScrollPagerToPageAction with that tab's index, which moves the shared PagerState.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.mobile.R
import kotlinx.coroutines.CoroutineScope

/**
 * Because the class carries the experimental marker itself rather than opting in, every caller
 * must opt in too, as TabRowItemContent does.
 */
@ExperimentalPagerApi
class TabRowTabsContent(
    private val screenState: MyRaltevoCardScreenState,
    private val tabIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : @Composable
() -> Unit {
    @Composable
    override fun invoke() {
        screenState.tabTitleList.forEachIndexed { index: Int, tabTitle: String ->
            val isSelected: Boolean = tabIndex == index
            // Positional arguments are selected, onClick, modifier, enabled, text and icon. With
            // tabIndex 1 and two titles, only the second tab gets the white pill. Padding comes
            // before clip so each pill keeps a 5dp gap around it.
            Tab(
                isSelected,
                ScrollPagerToPageAction(coroutineScope, pagerState, index),
                if (isSelected) Modifier.padding(5.dp).clip(RoundedCornerShape(5.dp))
                    .background(Color.White)
                else Modifier.padding(5.dp).clip(RoundedCornerShape(5.dp))
                    .background(colorResource(id = R.color.coupon_bg_color)),
                true,
                { SelectableTabLabel(isSelected, tabTitle) },
                null
            )
        }
    }
}
