package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.mobile.R

// Payment promo banner: an offer icon beside a title and an optional subtitle.
@Composable
fun PaymentPromoBanner(
    title: String,
    subtitle: String,
    showSubtitle: Boolean = true
) {
    // Padding comes before the clip and background, so the 20/10 dp acts as an outer margin and
    // only the inner area is rounded and coloured. The intrinsic max height makes the row as tall
    // as its tallest column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.store_payment_selection)),
        horizontalArrangement = Arrangement.Start
    ) {
        // Fixed 40 dp column with top padding keeps the icon level with the title's first line.
        Column(
            modifier = Modifier
                .width(40.dp)
                .padding(start = 10.dp, top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_offer),
                contentDescription = "",
                colorFilter = ColorFilter.tint(colorResource(R.color.cancel_order))
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Same colour as the icon tint.
            RenderText(
                text = title,
                fontWeight = FontWeight.Bold,
                fontColor = colorResource(R.color.cancel_order),
                fontSize = 13.sp
            )
            // The subtitle is skipped when the flag is off or the text is empty, so no stray 5 dp
            // gap appears under the title.
            if (showSubtitle && subtitle.isNotEmpty())
                RenderText(
                    modifier = Modifier.padding(top = 5.dp),
                    text = subtitle,
                    fontColor = colorResource(R.color.grey_text_color),
                    fontSize = 11.sp
                )
        }
    }
}
