/*
 * Renders a full-width, 32 dp tall outlined button with a tracking-link icon beside a bold label,
 * and reports taps to the caller. An outer Row supplies the margins, border and click handling,
 * and an inner Row fills it to center the icon and text both ways. The callback is optional, so
 * the button can be shown with no action attached.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
fun OpenTrackingLinkBtn(onRowClicked: (() -> Unit)? = null) {
    // Padding comes before border and clickable in the chain, so the outline and the tappable area
    // both match the inner 32 dp shape and exclude the outer margins.
    Row(
        modifier = Modifier
            .padding(start = 4.dp, top = 7.dp, end = 28.dp, bottom = 18.dp)
            .fillMaxWidth()
            .height(32.dp)
            .border(
                BorderStroke(
                    1.dp,
                    colorResource(id = R.color.black_heading_color)
                ), RoundedCornerShape(4.dp)
            )
            .clickable {
                // With the default null callback a tap is still taken by clickable but nothing
                // else happens.
                onRowClicked?.invoke()
            },

        horizontalArrangement = Arrangement.Start,
    ) {
        // Filling the outer row lets Arrangement.Center center the icon and label as a group,
        // overriding the outer Start arrangement.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,

        ) {
            // With a null contentDescription, accessibility services get only the label text next
            // to the icon.
            Image(
                painter = painterResource(id = R.drawable.ic_tracking_link),
                contentDescription = null,
                modifier = Modifier
                    .width(14.dp)
                    .height(13.dp)
            )

            // Bold is set both as a parameter and in the style; the explicit parameter takes
            // precedence, and both agree here.
            Text(
                text = stringResource(id = R.string.open_tracking_link),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 10.dp),
                fontWeight = FontWeight.Bold,
                style = TextStyle(
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts
                )
            )
        }
    }
}
