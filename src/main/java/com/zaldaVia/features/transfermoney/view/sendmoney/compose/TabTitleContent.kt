/*
 * Composable tab label that shows the title at its index, colored navy when the pager's current
 * page equals that index and light gray otherwise.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState
import com.zaldaVia.mobile.R

@OptIn(ExperimentalPagerApi::class)
private class TabTitleContent(
    private val bottomSheetState: SendMoneyToContactBottomSheetState,
    private val index: Int,
    private val tabTitleList: ArrayList<String>
) {

    @Composable
    operator fun invoke() {
        // Reading currentPage during composition ties the color to the pager state, so the label
        // restyles as pages change.
        val color = if (bottomSheetState.pagerState.currentPage == index)
            colorResource(id = R.color.navy) else colorResource(id = R.color.store_light_gray_text)
        Text(
            text = tabTitleList[index],
            color = color,
            fontSize = 12.sp,
            fontFamily = nunito600
        )
    }

}
