/*
 * Renders one tab's title, using the highlight color when its index equals tabIndex and a neutral
 * color otherwise.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor

class TabTitleText(
    private val tabIndex: Int,
    private val index: Int,
    private val tabTitleList: ArrayList<String>
) {

    @Composable
    operator fun invoke() {
        // index must be within tabTitleList, or the lookup throws IndexOutOfBoundsException.
        Text(
            text = tabTitleList[index],
            color = if (tabIndex == index) parseColor("#5B86F2") else parseColor("#323232"),
            fontSize = 12.sp,
            fontFamily = nunito600
        )
    }
}
