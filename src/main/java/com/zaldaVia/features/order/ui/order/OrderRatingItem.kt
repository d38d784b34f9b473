/*
 * Draws the rating block for one ordered item in a lazy list. It shows a bold prompt when the item
 * is unrated, then the rating view fed from the shared OrderDetailState, an add-or-edit review
 * button once the item is rated, and a bottom divider. Picking a rating goes through
 * RatingChangedLambda, which stores the rating on that same state and calls the rating API. The
 * button opens the rating and review screen for this item's order item id.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.AddOrEditReviewButton
import com.zaldaVia.features.order.ui.common.AddRatingView
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.states.OrderDetailState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R

@Composable
fun LazyItemScope.OrderRatingItem(
    orderDetail: OrderDetailResponse,
    screenState: OrderDetailState,
    context: DashboardActivity
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //prompt to rate when the order has no rating yet
        if ((orderDetail.rating ?: 0) == 0) {
            RenderText(
                text = stringResource(id = R.string.rate_your_experience),
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                topPadding = 12.dp,
                startPadding = 19.dp
            )
        }
        //Set rating value
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 23.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Stars and text are read from screenState rather than orderDetail; a null value falls
            // back to zero stars and empty text, and the review list may be null.
            AddRatingView(
                rating = screenState.ratingState.value ?: 0,
                ratingText = screenState.ratingTextState.value ?: "",
                reviewList = screenState.orderDetailsResponse.value?.orderRatingText,
                onReviewClick = RatingChangedLambda(screenState)
            )
            // This check uses orderDetail.rating, not the screen state, so the button appears only
            // when the loaded item already has a positive rating. A null rating counts as 0, which
            // shows the prompt above instead.
            if ((orderDetail.rating ?: 0) > 0) {
                // isNullOrBlank treats a whitespace-only review as missing, so that case also gets
                // the add label.
                AddOrEditReviewButton(
                    if (orderDetail.review.isNullOrBlank()) stringResource(id = R.string.add_a_review) else stringResource(
                        id = R.string.edit_review
                    ),         // Add a review if none exists yet, else edit it
                    RatingReviewNavigationLambda(context, orderDetail)
                )
            }
        }
        //Divider Bottom
        Divider(
            modifier = Modifier.padding(
                start = 17.dp,
                end = 22.dp
            )
        )
    }
}
