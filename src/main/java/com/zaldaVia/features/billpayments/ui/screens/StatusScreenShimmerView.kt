/*
 * Draws a placeholder loading layout for a bill payment status screen, with every grey block
 * painted with the caller's brush so that animating the brush animates all blocks together. The
 * outer column stacks three parts. At the top is the toolbar with the title. In the middle is a
 * weighted column holding a large banner block and a bordered card of five two-bar rows. At the
 * bottom is a full-width button-like bar.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.mobile.R

@Composable
fun StatusScreenShimmer(shimmerScreenTitle:String , brush: Brush, onBackPressed: () -> Unit) {
    // The title is uppercased once here and passed to the toolbar in that form.
    val screenTitle = shimmerScreenTitle.uppercase()
    val padding = 15.dp
    val spacerWeight =  1f
    val corners = 10.dp
    val mostRounded = 18.dp
    val paddingShim = 9.dp

    Column(modifier = Modifier
        .fillMaxSize(), verticalArrangement = Arrangement.Top) {
        // The back callback is forwarded through a lambda, so the toolbar calls whatever function
        // the caller supplied.
        BillPaymentToolbar(screenTitle,false,false, onBackPressed = { onBackPressed() })
        // The 1f weight with fill set to true makes this column take all height left after the
        // toolbar and bottom bar are measured, which keeps the bottom bar pinned to the bottom.
        // Padding comes before background, so the white fill is inset 15dp on every side.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .weight(weight = spacerWeight, fill = true)
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            // Clip is applied before background so the brush fill gets the 8dp rounded corners;
            // reversing them would paint square corners.
            Spacer(
                modifier = Modifier.fillMaxWidth()
                    .height(200.dp)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(brush = brush)
            )
            // The top padding precedes the border, so the rounded outline starts 10dp below the
            // banner instead of touching it.
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = corners)
                    .border(1.dp, colorResource(R.color.border_color), RoundedCornerShape(corners)),
                verticalAlignment = Alignment.CenterVertically,

                ) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(vertical = corners),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Always five rows, regardless of how many lines the real status screen shows.
                    repeat(5)
                    {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .padding(vertical = corners)
                                .padding(start = 17.dp, end = corners)
                                .fillMaxWidth()
                        ) {

                            // The Row splits its width 2:1 between the two bars. The second bar's
                            // 50dp start padding is taken from its own share, so for a 300dp row
                            // the first bar is 200dp and the second shows only 50dp of brush.
                            Spacer(
                                modifier = Modifier
                                    .weight(spacerWeight * 2)
                                    .height(mostRounded)
                                    .clip(shape = RoundedCornerShape(corners))
                                    .background(brush = brush)
                            )
                            Spacer(
                                modifier = Modifier
                                    .padding(start = 50.dp)
                                    .weight(spacerWeight)
                                    .height(mostRounded)
                                    .clip(shape = RoundedCornerShape(corners))
                                    .background(brush = brush)
                            )
                        }

                    }
                }
            }
        }
        // This column sits outside the weighted column, so it only wraps its content and stays
        // below the card area.
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth()
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Padding precedes clip and background, so the visible bar is inset 15dp on each side
            // and is 52dp tall: 70dp minus 9dp top and bottom.
            Spacer(
                modifier = Modifier.fillMaxWidth().height(70.dp).padding(horizontal = padding, vertical= paddingShim)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(brush = brush)
            )
        }

    }
}
