/*
 * Draws a green, rounded confirmation bar that shows the ic_ok drawable followed by the given
 * message in white semibold text. The outer row sets the bar's margins, rounded shape, 48dp height
 * and color. The inner row fills that bar and centers the icon and the text as one group, both
 * horizontally and vertically.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
fun SuccessPopUpOption(message: String) {
    // Modifier order matters here: padding comes before clip and background, so the 21dp start and
    // 10dp end margins stay outside the green fill, and clip comes before background, so the fill
    // gets the 8dp rounded corners.
    Row(
        modifier = Modifier
            .padding(start = 21.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .height(48.dp)
            .background(colorResource(id = R.color.green_color)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and read only the message.
            Image(
                painter = painterResource(id = R.drawable.ic_ok),
                contentDescription = null,
                modifier = Modifier
                    .width(22.dp)
                    .height(22.dp)
            )

            // The 10dp start padding separates the text from the icon; no line limit is set, so a
            // long message wraps inside the fixed 48dp bar.
            Text(
                text = message,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 10.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts
                )
            )
        }
    }
}
