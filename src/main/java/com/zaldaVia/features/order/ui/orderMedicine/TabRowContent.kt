/*
 * Emits one Tab per title, marks the tab whose index equals tabIndex as selected, and wires each
 * click to scroll the pager to that index.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
class TabRowContent(
    private val tabTitleList: ArrayList<String>,
    private val tabIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) {

    /**
     * tabIndex is fixed at construction, so the highlight only moves when a new instance is built
     * with the new index.
     */
    @Composable
    operator fun invoke() {
        // Only the index is used from each entry; TabTitleText looks up the title itself from the
        // same list.
        tabTitleList.forEachIndexed { index, _ ->
            Tab(
                text = {
                    TabTitleText(
                        tabIndex = tabIndex,
                        index = index,
                        tabTitleList = tabTitleList
                    ).invoke()
                },
                selected = tabIndex == index,
                onClick = TabClickAction(
                    scope = coroutineScope,
                    pagerState = pagerState,
                    index = index
                ),
            )
        }
    }
}
