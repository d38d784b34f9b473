/*
 * Renders the one-time cost panel of the card delivery sheet as a centered column. The column
 * holds an icon, a large headline and a smaller explanatory line. The headline fills the courier
 * charges string with the order amount. Of the screen state, only orderAmount is read.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.card.activatephysical.state.DeliveryCardAddressInfoState
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

@Composable
fun OneTimeCostContent(
    screenState: DeliveryCardAddressInfoState
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the same 22 dp top spacing as the address panel's icon, so both panels start at the
        // same height.
        Image(
            painterResource(id = R.drawable.ic_one_time_cost), contentDescription = "",
            modifier = Modifier.padding(top = 22.dp)
        )
        // The amount goes through toLong() before it is used as the format argument, so the
        // headline always shows it as a whole number.
        RenderText(
            text = stringResource(
                id = R.string.courier_charges_detail,
                screenState.orderAmount.value.toLong()
            ),
            topPadding = 25.dp,
            startPadding = 25.dp,
            endPadding = 25.dp,
            style = TextStyle(
                color = colorResource(id = R.color.store_product_title_color),
                fontSize = 20.sp,
                fontFamily = nunito700,
                textAlign = TextAlign.Center
            )
        )
        // Secondary line in smaller gray text, 12 sp against the headline's 20 sp. Its side
        // padding is narrower, 19 dp against 25 dp, and its 14 dp bottom padding closes the
        // column.
        RenderText(
            text = stringResource(id = R.string.you_only_pay_text),
            topPadding = 5.dp,
            startPadding = 19.dp,
            endPadding = 19.dp,
            bottomPadding = 14.dp,
            style = TextStyle(
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 12.sp,
                fontFamily = nunito600,
                textAlign = TextAlign.Center
            )
        )
    }

}
