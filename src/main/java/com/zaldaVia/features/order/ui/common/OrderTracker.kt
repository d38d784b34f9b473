/*
 * Draws an order's shipment timeline as a vertical list of steps, each with a coloured dot and a
 * connecting line on the left and up to three lines of text on the right. OrderTrackProgress walks
 * the shipment details in order and maps each item's status, text, subtext and timeline colours
 * onto one OrderSteps call. When showMore is set, it also emits each item's additional updates as
 * dotless steps straight after that item. Colours arrive as strings and go through parseColor,
 * falling back to DEFAULT_GREEN when no main colour is given.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Fallback for both the dot and the line whenever a step has no main colour, as with every
 * additional-update row.
 */
const val DEFAULT_GREEN = "#06A759"

@Composable
fun OrderSteps(
    text: String? = null,
    label: String? = null,
    subText: String? = null,
    drawLine: Boolean = false,
    mainColor: String? = null,
    shadowColor: String? = null,
    drawCircle: Boolean = true
) {
    // IntrinsicSize.Max makes the row as tall as its taller column, so the timeline column's
    // fillMaxHeight and the divider stretch to the full height of the text beside it.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
    ) {
        // Timeline column: optional dot (with halo) followed by the connecting line
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (drawCircle) {
                // The 17dp halo is drawn first and the 7dp dot over it, both centred in the Box,
                // so the dot sits inside the halo.
                Box(contentAlignment = Alignment.Center) {
                    if (shadowColor.isNullOrEmpty().not()) {
                        Canvas(modifier = Modifier.size(17.dp)) {
                            drawCircle(parseColor(shadowColor!!))
                        }
                    }
                    Canvas(modifier = Modifier.size(7.dp)) {
                        drawCircle(parseColor(mainColor ?: DEFAULT_GREEN))
                    }
                }
            }
            if (drawLine) {
                // Fills whatever height is left below the dot, joining this step to the next one.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                    color = parseColor(mainColor ?: DEFAULT_GREEN),
                    thickness = 2.dp
                )
            }
        }
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(start = 11.dp)
                .defaultMinSize(minHeight = 55.dp)
        ) {
            // A non-null label renders even when empty, whereas text and subText below are skipped
            // when null or empty.
            label?.run {
                RenderText(text = this, fontWeight = FontWeight.Bold, fontSize = 11.sp)
            }
            if (text.isNullOrEmpty().not()) {
                RenderText(
                    text = text!!,
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 10.sp
                )
            }
            if (subText.isNullOrEmpty().not()) {
                RenderText(
                    text = subText!!,
                    fontWeight = FontWeight.Normal,
                    color = parseColor("#9F9F9F"),
                    fontSize = 10.sp
                )
            }
        }
    }
}

@Composable
fun OrderTrackProgress(
    shipmentDetails: List<OrderDetailResponse.ShipmentDetailsItem>,
    showMore: Boolean = false
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        shipmentDetails.forEachIndexed { index, it ->
            val status = it.status
            val text = it.text
            val subText = it.subtext
            // Only the last shipment item gets no line. With three items, indices 0 and 1 draw one
            // and index 2 does not.
            val drawLine = index != shipmentDetails.size - 1
            val mainColor = it.timelineColor?.main
            val shadowColor = it.timelineColor?.shadow

            OrderSteps(
                text = text,
                label = status,
                subText = subText,
                drawLine = drawLine,
                mainColor = mainColor,
                shadowColor = shadowColor
            )
            // Updates appear only with showMore and a non-empty list, as steps without a dot but
            // always with a default-coloured line. The update's lable becomes the step text and
            // its text becomes the subtext.
            it.additionalUpdates?.run {
                if (showMore && this.isNotEmpty()) {
                    forEach {
                        OrderSteps(
                            text = it.lable,
                            label = null,
                            subText = it.text,
                            drawLine = true,
                            mainColor = null,
                            shadowColor = null,
                            drawCircle = false
                        )
                    }
                }
            }
        }
    }
}
