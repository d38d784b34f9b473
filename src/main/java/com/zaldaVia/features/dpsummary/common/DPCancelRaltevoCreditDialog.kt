/*
 * Renders a white card with rounded corners that asks the user to confirm cancelling Raltevo
 * credit. The header holds a close button and a fixed title, and a scrollable list below it holds
 * the caller's message and two text actions. The composable holds no state, so the caller decides
 * when it is shown and what each choice does. The close button and "NOT NOW" both call
 * onCloseButtonClick, and "CONFIRM" calls onConfirm.
 */
package com.zaldaVia.features.dpsummary.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.dhaniplus.ui.common.CloseButton
import com.zaldaVia.features.dhaniplus.ui.common.SubTitleText
import com.zaldaVia.features.store.theme.fonts

import com.zaldaVia.mobile.R

/**
 * Both callbacks default to null and are invoked with safe calls, so when one is omitted, tapping
 * its control does nothing.
 */
@Composable
fun DPCancelRaltevoCreditDialog(
    message: String,
    onConfirm: (() -> Unit)? = null,
    onCloseButtonClick: (() -> Unit)? = null
) {
    // The background draws a white shape with 20dp corners behind the children but does not clip
    // them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(20.dp))
    ) {
        // The end padding is 10dp here but 22dp on the list below, so the close button sits closer
        // to the right edge than the action texts.
        Column(
            modifier = Modifier.padding(bottom = 0.dp, start = 26.dp, end = 10.dp, top = 0.dp),
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                CloseButton(
                    onCloseButtonClicked = { onCloseButtonClick?.invoke() }
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // The title comes from a fixed resource, and only the message varies. The 30dp end
                // padding keeps a wrapped title clear of the card edge.
                Text(
                    modifier = Modifier
                        .padding(end = 30.dp),
                    text = stringResource(R.string.do_you_wish_to_cancel_raltevo_credit),
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        // When the host limits the height, the message and buttons scroll while the header and
        // close button stay in place.
        LazyColumn(modifier = Modifier.padding(start = 26.dp, end = 22.dp)) {
            item {
                Row(
                    modifier = Modifier.padding(top = 13.dp),
                    horizontalArrangement = Arrangement.Start,

                    ) {
                    SubTitleText(subText = message)
                }
            }
            // Arrangement.End pushes both actions to the right, with "NOT NOW" placed first.
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 13.dp, bottom = 26.dp),
                    horizontalArrangement = Arrangement.End,

                    ) {
                    // Padding comes before clickable, so the 26dp gap between the two actions is
                    // not part of the tap target. uppercase() in the Kotlin standard library is
                    // locale-independent.
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(end = 26.dp)
                            .clickable { onCloseButtonClick?.invoke() },
                        text = stringResource(R.string.not_now).uppercase(),
                        textAlign = TextAlign.End,
                        color = colorResource(id = R.color.color_navy_blue),
                        style = TextStyle(fontSize = 14.sp),
                        fontFamily = fonts,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .clickable { onConfirm?.invoke() },
                        text = stringResource(R.string.confirm).uppercase(),
                        textAlign = TextAlign.End,
                        color = colorResource(id = R.color.color_navy_blue),
                        style = TextStyle(fontSize = 14.sp),
                        fontFamily = fonts,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

    }
}
