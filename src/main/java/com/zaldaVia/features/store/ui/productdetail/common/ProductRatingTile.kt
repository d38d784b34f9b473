/*
 * Draws a rating line: a colored rounded card that holds the average rating and a white-tinted
 * rating icon, followed by a total count label. The card color comes from a caller string, and
 * both text values may be null. Null rating text becomes an empty string, and a null total count
 * becomes an empty string before it is formatted.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.StringUtils

@Composable
fun ProductRatingTile(
    avgRating: String?,
    totalCount: String?,
    color: String?
) {
    // The outer row sizes itself to its content and centers the card and the count label
    // vertically against each other.
    Row(
        modifier = Modifier.wrapContentHeight().wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A non-null color is read with Color.parseColor, such as "#RRGGBB". Null or a string it
        // cannot parse falls back to black.
        val backgroundColor = color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: colorResource(R.color.black)
        // The card takes the color parsed above, and its 27dp corner radius rounds the short
        // content area at both ends.
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth(),
            shape = RoundedCornerShape(27.dp),
            backgroundColor = backgroundColor
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                // With a null avgRating the text is empty, yet the card and icon still draw, so
                // the chip never disappears.
                RenderText(
                    text = avgRating ?: "",
                    startPadding = 3.dp,
                    endPadding = 6.dp,
                    bottomPadding = 3.dp,
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = 11.sp,
                        fontFamily = nunito700
                    )
                )
                // The icon sits in its own column with asymmetric padding (5dp start, 7dp end),
                // which sets its spacing inside the card.
                Column(modifier = Modifier.padding(start = 5.dp, end = 7.dp),
                    verticalArrangement = Arrangement.Top){
                    // The drawable is tinted white at 8dp, so it matches the rating text whatever
                    // its original colors.
                    Image(
                        painter = painterResource(id = R.drawable.ic_rating_img),
                        contentDescription = "",
                        modifier = Modifier.size(8.dp),
                        colorFilter = ColorFilter.tint(color = colorResource(R.color.white))
                    )
                }

            }
        }
        // The count goes through StringUtils.formatCurrencyText and then fills the argument of the
        // total_rating_count string resource. A null count is passed on as an empty string first,
        // so the resource's own text still shows.
        RenderText(
            text = stringResource(id = R.string.total_rating_count, StringUtils.formatCurrencyText(totalCount?:"")),
            endPadding = 8.dp,
            style = TextStyle(
                color = colorResource(R.color.total_rating_color),
                fontSize = 11.sp,
                fontFamily = nunito600
            )
        )
    }
}
