/*
 * Stores the review comment placeholder as one composable lambda that passes the hint string,
 * normal weight, hint colour and 11sp to RenderText.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zaldaVia.mobile.R

object ComposableSingletonsProductReviewCommentSection {
  val commentPlaceholder: @Composable () -> Unit = {
    RenderText(stringResource(R.string.tell_us_more_about_your_experience),
        FontWeight.Normal, colorResource(R.color.color_text_hint), 11.sp)
  }
}
