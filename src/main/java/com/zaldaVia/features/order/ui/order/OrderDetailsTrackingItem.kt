/*
 * Builds the order-tracking section of the order details list: a heading, a progress view from the
 * shipment details, and, only when the shipment has a tracking link, an expand toggle and a button
 * to open the link. The expanded flag is the mutable state screenState.detailedTracking. It is
 * read through .value during composition, so flipping it in the toggle recomposes both the
 * progress view and the button visibility. Clicking the link button is handed back to
 * screenState.onTrackLinkClicked.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.OpenTrackingLinkBtn
import com.zaldaVia.features.order.ui.common.OrderTrackProgress
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.states.OrderDetailState
import com.zaldaVia.mobile.R

@Composable
internal fun LazyItemScope.OrderDetailsTrackingItem(
    orderDetail: OrderDetailResponse,
    screenState: OrderDetailState
) {
    // This is a local alias for the same state object that onClick writes through
    // screenState.detailedTracking, so reads and writes always see one shared value.
    val trackingDetailedTracing = screenState.detailedTracking
    Column(
        Modifier
            .background(Color.White),
        Arrangement.Top, Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 17.dp,
                    top = 17.dp,
                    bottom = 17.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RenderText(
                text = stringResource(id = R.string.order_tracking),
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                bottomPadding = 15.dp
            )

            // The current expanded flag is passed in, so the progress view follows the same toggle
            // as the button below.
            OrderTrackProgress(
                orderDetail.shipmentDetails,
                trackingDetailedTracing.value
            )

            // The expand toggle and tracking link button only appear when the shipment has a tracking link.
            if (orderDetail.shipment?.trackingLink != null) {
                // onClick inverts the flag. For example, false becomes true, and on the next
                // recomposition the tracking link button below appears.
                ShowMoreText(
                    showExpanded = trackingDetailedTracing.value,
                    onClick = {
                        screenState.detailedTracking.value = !screenState.detailedTracking.value
                    }
                )

                // The button needs both a non-null tracking link and the expanded flag set to
                // true.
                if (trackingDetailedTracing.value) {
                    OpenTrackingLinkBtn(
                        onRowClicked = { screenState.onTrackLinkClicked() }
                    )
                }
            }
        }
    }
}
