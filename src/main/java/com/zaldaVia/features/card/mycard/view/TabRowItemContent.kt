/*
 * Draws the tab strip above the card pager as a lazy list item, and draws it only when corporate
 * card details are present. Users without a corporate card therefore see no tabs, only the pager.
 * The strip is a material TabRow with no indicator or divider, a rounded background and a border.
 * TabRowTabsContent fills it using the same screen state, selected index, coroutine scope and
 * PagerState.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.mobile.R
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
class TabRowItemContent(
    private val screenState: MyRaltevoCardScreenState,
    private val tabIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : @Composable
(LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // This check is evaluated each time the item composes; while the corporate details are
        // null, nothing is emitted.
        if (screenState.corporateCardDetails.value != null) {
            // tabIndex is a fixed constructor value, not read from pagerState, so the highlighted
            // tab matches the visible page only if the caller passes the current page. Padding
            // comes before background and border so that both sit inside the 15dp side and bottom
            // margin. RoundedCornerShape with a Float takes pixels, so the 10 px radius changes
            // with screen density, unlike the dp values used elsewhere.
            TabRow(
                selectedTabIndex = tabIndex,
                backgroundColor = colorResource(R.color.coupon_bg_color),
                //Remove Underline
                indicator = {},
                //Remove Divider
                divider = {},
                modifier = Modifier
                    .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 15.dp)
                    .background(colorResource(id = R.color.coupon_bg_color), RoundedCornerShape(10f))
                    .border(
                        1.dp,
                        colorResource(id = R.color.popular_border_color),
                        RoundedCornerShape(10f)
                    ),
                tabs = {
                    TabRowTabsContent(
                        screenState,
                        tabIndex,
                        coroutineScope,
                        pagerState
                    ).invoke()
                }
            )
        }
    }
}
