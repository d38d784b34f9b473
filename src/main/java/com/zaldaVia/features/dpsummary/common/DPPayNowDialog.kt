/*
 * Shows a rounded white card with a close icon at the top right, the given description text, and a
 * right-aligned uppercase pay-now label beneath it. Taps on the icon and the label go to the two
 * optional callbacks. Both callbacks are invoked with safe calls, so leaving one null makes its
 * tap do nothing. All content sits in a single LazyColumn item, so it lays out and scrolls as one
 * block.
 */
package com.zaldaVia.features.dpsummary.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/*
* Dialog content with a close icon, the given description and a "pay now" action.
* */
@Composable
fun DPPayNowDialog(
    description: String,
    onPayNowClick:(() -> Unit)? = null,
    onCloseButtonClick:(() -> Unit)? = null,
) {
    Box(modifier = Modifier) {
        Column(verticalArrangement = Arrangement.Top) {
            // Modifiers apply in order: the rounded white background comes before the padding, so
            // the fill also covers the padded area, and the padding insets the content inside the
            // card.
            LazyColumn(
                modifier = Modifier
                    .background(color = Color.White, shape = RoundedCornerShape(20.dp))
                    .wrapContentSize()
                    .padding(end = 20.dp, top = 26.dp, start = 22.dp, bottom = 28.dp)
            ) {
                // One item holds the whole layout, so nothing is recycled separately; the list
                // only adds scrolling when the content is taller than the available space.
                item {
                    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                        // CenterEnd in a full-width box pushes the close icon to the right edge.
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                            Image(painter = painterResource(id = R.drawable.ic_close_1)
                                , contentDescription = null,
                                modifier = Modifier
                                    .clickable(onClick = {onCloseButtonClick?.invoke()}))
                        }

                        // Top padding of 19.dp separates the description from the close icon row.
                        Row(
                            modifier = Modifier.padding(top = 19.dp),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = description,
                                color = colorResource(id = R.color.store_light_gray_text),
                                fontWeight = FontWeight.Medium,
                                fontFamily = fonts,
                                style = TextStyle(fontSize = 12.sp),
                            )
                        }

                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp), horizontalArrangement = Arrangement.Start) {
                            Text(
                                text = stringResource(id = R.string.pay_now).uppercase(),
                                color = colorResource(id = R.color.color_navy_blue),
                                fontWeight = FontWeight.Medium,
                                fontFamily = fonts,
                                modifier = Modifier.fillMaxWidth().clickable(onClick = {
                                    onPayNowClick?.invoke()
                                }),
                                textAlign = TextAlign.End,
                                style = TextStyle(fontSize = 14.sp)
                            )
                        }

                    }
                }
            }
        }
    }

}
