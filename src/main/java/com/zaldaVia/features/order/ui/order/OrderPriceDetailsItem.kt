/*
 * Renders the price section of an order-detail list row inside a white, full-width column. A
 * heading and a shaded subtitle band appear only when the order's price subtitle has text. The
 * price breakdown below always renders, with its background and highlight argument both driven by
 * the state's highlight flag. Tapping the breakdown passes the subtitle and the total lines to
 * openOrderSummarySheet, with null values replaced by empty ones.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.checkout.ui.StoreCheckoutPriceDetails
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.states.OrderDetailState
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

@Composable
fun LazyItemScope.OrderPriceDetailsItem(
    orderDetail: OrderDetailResponse,
    screenState: OrderDetailState,
    openOrderSummarySheet: (String, List<OrderTotalDetails>) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .background(Color.White)
    ) {
        // Copying the property into a local lets the compiler smart-cast it to a non-null String
        // inside the if, so it can be passed straight to Text.
        val orderPriceDetailsDisplaySubTitle = orderDetail.orderPriceDetailsDisplaySubTitle
        // The safe call combined with == true treats null and "" the same, so in both cases
        // neither the heading nor the band is drawn.
        if (orderPriceDetailsDisplaySubTitle?.isNotEmpty() == true) {
            Text(
                text = stringResource(R.string.order_details), modifier = Modifier.padding(
                    start = 19.dp,
                    top = 16.dp
                ),
                style = TextStyle(
                    color = colorResource(R.color.black_heading_color), fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold, fontFamily = fonts, letterSpacing = 1.sp
                )
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 7.dp)
                    .background(colorResource(R.color.popular_bg_color))
            ) {
                Text(
                    text = orderPriceDetailsDisplaySubTitle,
                    modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 10.dp, bottom = 8.dp),
                    style = TextStyle(
                        color = colorResource(R.color.black_heading_color), fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold, fontFamily = fonts
                    )
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 3.dp)
        ) {
            // The flag is read once here and then reused for both the background choice and the
            // third argument, so the two always agree.
            val highLightModifier = screenState.highLight.value
            StoreCheckoutPriceDetails(
                if (highLightModifier) parseColor("#E7EEFF") else colorResource(R.color.white),
                orderDetail.orderTotalDetails,
                highLightModifier
            ) {
                // orEmpty turns a null subtitle into "" and null totals into an empty list, so the
                // callback always receives non-null values even when the order lacks them.
                openOrderSummarySheet(orderDetail.orderPriceDetailsDisplaySubTitle.orEmpty(), orderDetail.orderTotalDetails.orEmpty())
            }
        }

    }
}
