/*
 * Draws a right-aligned, outlined, rounded white card that shows the given text and runs an
 * optional callback when tapped; the Row places the card and RenderText draws the label inside it.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

@Composable
fun AddOrEditReviewButton(
    buttonText: String, onAddOrEditReview: (() -> Unit)? = null
) {
    // The Row fills all the space its parent allows and pushes the card to the end edge, centred
    // vertically, 22dp from the end and 15dp from the bottom.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                end = 22.dp,
                bottom = 15.dp
            ), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically
    ) {
        // The border and the label use the same category_title colour.
        val stroke =  BorderStroke(1.dp, colorResource(id = R.color.category_title))
        val shape =  RoundedCornerShape(6.dp)
        val backgroundColor =  colorResource(id = R.color.white)

        Card(
            modifier = Modifier
                .height(36.dp)
                .wrapContentWidth()
                .clickable {
                    // With the default null callback, the card still takes clicks but does
                    // nothing.
                    onAddOrEditReview?.invoke()
                },
            shape = shape,
            backgroundColor = backgroundColor,
            border = stroke
        ) {
            // The arguments are positional, so RenderText's parameter order decides how each value
            // is used.
            RenderText(
                buttonText,
                FontWeight.Bold,
                colorResource(id = R.color.category_title),
                11.sp,
                9.dp,
                14.dp,
                14.dp,
                9.dp
            )
        }
    }
}
