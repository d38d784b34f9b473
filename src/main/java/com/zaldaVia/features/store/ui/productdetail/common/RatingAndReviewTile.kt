/*
 * Builds the product-detail ratings section from a RatingInfo. It shows an average score and star,
 * both tinted by the info's color. Under them is the total ratings count. When a distribution is
 * present, it adds one bar row per entry. RatingAndReviewTile works out each entry's share of the
 * total and passes it to RatingItemTile, which only lays out a label, a colored progress bar and
 * the entry's count. Hex color strings go through android.graphics.Color.parseColor, and null
 * colors fall back to resource colors.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.api.response.RatingInfo
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.StringUtils

/**
 * Draws nothing for a null info. For a non-null value the let block yields Unit, so the elvis
 * return is reached only when info itself is null.
 */
@Composable
fun RatingAndReviewTile(info: RatingInfo?) {
    info?.let {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 19.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            RenderText(
                text = stringResource(id = R.string.product_rating_and_reviews),
                topPadding = 14.dp,
                style = TextStyle(
                    color = colorResource(id = R.color.category_title),
                    fontSize = 14.sp,
                    fontFamily = nunito700
                )
            )


            // The left column holds the score and total count. The right column, added only with a
            // distribution, takes the remaining width for the bars.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row {
                        // A null avgRating shows as empty text. A non-null color must be a string
                        // that parseColor accepts, such as "#RRGGBB", and a null color falls back
                        // to black.
                        RenderText(
                            it.avgRating ?: "",
                            topPadding = 27.dp,
                            style = TextStyle(
                                color = it.color?.let { hex -> Color(android.graphics.Color.parseColor(hex)) }
                                    ?: colorResource(id = R.color.black),
                                fontSize = 36.sp,
                                fontFamily = nunito600
                            )
                        )

                        // The star column is padded 40dp from the top against 27dp for the number,
                        // so the 12dp star sits lower beside the 36sp digits. It uses the same
                        // tint as the score.
                        Column(
                            Modifier
                                .padding(start = 5.dp, top = 40.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_rating_img),
                                contentDescription = "",
                                modifier = Modifier.size(12.dp),
                                colorFilter = ColorFilter.tint(
                                    it.color?.let { hex -> Color(android.graphics.Color.parseColor(hex)) }
                                        ?: colorResource(id = R.color.black)
                                )
                            )
                        }
                    }

                    // A null ratingsCount becomes an empty string before it goes through
                    // formatCurrencyText. The result is filled into the rating_count string
                    // resource.
                    RenderText(
                        stringResource(
                            id = R.string.rating_count,
                            StringUtils.formatCurrencyText(
                                it.ratingsCount.orEmpty()
                            )
                        ),
                        topPadding = 10.dp,
                        style = TextStyle(
                            color = colorResource(id = R.color.total_rating_color),
                            fontSize = 10.sp,
                            fontFamily = nunito600
                        )
                    )
                }

                // A null ratingDistribution drops the whole bar column. Otherwise, rows appear in
                // list order, one per entry.
                it.ratingDistribution?.let { distributionList ->
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 20.dp,
                                top = 27.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        val allRatingCount = it.ratingsCount?.toDouble() ?: 0.0
                        distributionList.forEach { data ->

                            // share of all ratings given to this rating level
                            val count = data.count
                            // Each entry's count is read with toInt, so it must be integer text.
                            // For example, a count of "30" against a total of 120.0 gives 30 /
                            // 120.0 = 0.25, a quarter-filled bar.
                            val progress = if (!count.isNullOrEmpty()
                                && count.toInt() > 0
                                && allRatingCount > 0
                            ) {
                                (count.toInt()
                                    .div(allRatingCount)).toFloat()

                            } else {
                                // A null, empty or zero count, or a zero total, leaves the bar
                                // empty and skips the division.
                                0f
                            }

                            // The raw count string is passed for display, separate from the
                            // computed fraction.
                            RatingItemTile(
                                text = data.text, totalCount = data.count, color = data.color,
                                progressRate = progress
                            )
                        }
                    }
                }
            }

        }
    } ?: return
}


/**
 * Renders one distribution row, where progressRate is the bar's filled fraction, from 0 for empty
 * to 1 for full.
 */
@Composable
fun RatingItemTile(text: String?, totalCount: String?, color: String?, progressRate: Float) {
    Row(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The 0.85 and 0.15 weights split the row width between the label with its bar and the
        // count.
        Row(
            modifier = Modifier.weight(0.85f),
            verticalAlignment = Alignment.CenterVertically
        ) {


            // A fixed 65dp label width makes every bar start at the same horizontal position,
            // however long the label text is.
            Column(
                Modifier
                    .width(65.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                RenderText(
                    text = text ?: "",
                    style = TextStyle(
                        color = colorResource(id = R.color.category_title),
                        fontSize = 10.sp,
                        fontFamily = nunito700
                    )

                )
            }


            // The bar fills whatever width remains in the 85% section after the label, with 10dp
            // rounded ends. A null color falls back to category_title over a
            // store_status_bar_color track.
            LinearProgressIndicator(
                progress = progressRate,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp)),
                color = color?.let { hex -> Color(android.graphics.Color.parseColor(hex)) }
                    ?: colorResource(id = R.color.category_title),
                backgroundColor = colorResource(id = R.color.store_status_bar_color)
            )
        }

        Row(
            modifier = Modifier.weight(0.15f),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A null count is formatted from an empty string. The 15dp start padding keeps the
            // number clear of the bar's end.
            RenderText(
                text = StringUtils.formatCurrencyText(totalCount ?: ""),
                startPadding = 15.dp,
                style = TextStyle(
                    color = colorResource(id = R.color.rating_count_color),
                    fontSize = 10.sp,
                    fontFamily = nunito700
                )

            )
        }


    }
}
