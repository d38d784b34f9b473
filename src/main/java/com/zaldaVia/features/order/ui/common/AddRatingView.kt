/*
 * Draws one star per entry of reviewList in a row, with an optional label placed under the stars.
 * A star is tinted with the colour of the entry at position rating - 1 when ratingText is
 * non-empty and the star's own rating is at most the chosen rating; every other star gets the
 * default colour. Tapping a star hands its entry to onReviewClick, so the caller owns the chosen
 * rating and redraws with a new value.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.api.response.OrderRating
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

const val COUNT_1 = 1
const val COUNT_2 = 2
const val FLOAT_5_POINT_5 = 5.5
/**
 * Star size and gap in dp; the label offset formula below reuses both, so changing either one also
 * moves the label.
 */
const val starImageSize = 18
const val spaceBetweenStarImage = 14

@Composable
fun AddRatingView(
    rating: Int,
    ratingText: String,
    reviewList: List<OrderRating>? = emptyList(),
    onReviewClick: ((review: OrderRating) -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .padding(bottom = 17.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(horizontalArrangement = Arrangement.Start) {
            // A null list draws no stars, but the label below can still appear.
            reviewList?.forEachIndexed { index, orderRating ->
                val ratingColor =
                    if (ratingText.isNotEmpty() && (orderRating.rating ?: 0) <= rating) {
                        // Every highlighted star shares the colour of the selected level's entry,
                        // not its own entry's colour.
                        val hexColorCode = reviewList[rating - COUNT_1].color
                        hexColorCode?.let {
                            // The colour string must be in a form
                            // android.graphics.Color.parseColor accepts, such as #RRGGBB;
                            // otherwise that call throws.
                            Color(android.graphics.Color.parseColor(it))
                        } ?: colorResource(id = R.color.star_default_color)
                    } else colorResource(id = R.color.star_default_color)
                Column(
                    modifier = Modifier
                        .padding(start = (if (index == 0) 0 else spaceBetweenStarImage).dp)
                        .wrapContentSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_rating_img),
                        contentDescription = null,
                        modifier = Modifier
                            .size(starImageSize.dp)
                            .clickable {
                                onReviewClick?.invoke(orderRating)
                            },
                        colorFilter = ColorFilter.tint(ratingColor)
                    )
                }
            }
        }
        // A rating of 0 or an empty text shows no label.
        if (ratingText.isNotEmpty() && rating > 0) {
            // Centres the label under the selected star, estimating the text width from its length
            val spaceInDp = if (rating == COUNT_1) 0
            else {
                (rating * starImageSize) + ((rating - COUNT_1) * spaceBetweenStarImage) - 9 - ((FLOAT_5_POINT_5 * ratingText.length) / COUNT_2).toInt()
            }
            Text(
                text = ratingText,
                modifier = Modifier.padding(start = spaceInDp.coerceAtLeast(0).dp, top = 2.dp),
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts
            )
        }
    }
}
