/*
 * Shows a referral how-to screen: a fixed header above a numbered list of steps built from the
 * referral view model's how-to data. HowToReferScreen watches that data's LiveData and picks what
 * to draw by result state. ScreenContent turns each Benefit into one StepsToRefer row, numbering
 * the rows from one. The header stays visible in every state; only the area below it changes.
 */
package com.zaldaVia.features.store.ui.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.onefreedom.data.network.response.Benefit
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.referral.viewmodel.ReferralViewModel
import com.zaldaVia.features.store.ui.categories.CategoriesMenuShimmerView
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun HowToReferScreen(
    model: ReferralViewModel = koinViewModel(),
    onBackPressed: () -> Unit
) {
    Column {
        StoreCommonHeader(title = stringResource(R.string.refer_and_earn_title), onBackPressed = onBackPressed)
        // observeAsState has no initial value here, so before the first emission the result is
        // null and falls to the else branch, leaving only the header on screen, as do any states
        // other than Finished and Loading.
        when (val apiResult = model.howToReferData.observeAsState().value) {
            is ApiResult.Finished -> {
                // A Finished result whose value is null draws nothing below the header.
                apiResult.value?.let {
                    ScreenContent(it.content.benefits)
                }
            }

            is ApiResult.Loading -> {
                CategoriesMenuShimmerView()
            }

            else -> {
                // Do Nothing
            }
        }
    }
}

@Composable
private fun ScreenContent(list: List<Benefit>) {
    LazyColumn(
        modifier = Modifier
            .padding(start = 35.dp, top = 25.dp),
    ) {
        item { }
        // Step numbers are the list position plus one, so a list of three benefits shows badges 1,
        // 2 and 3 in list order.
        itemsIndexed(list) { index, benefit ->
            StepsToRefer(
                step = index + 1,
                imageUrl = benefit.imageBaseUrl,
                text = benefit.title,
                subText = benefit.description,
                modifier = Modifier.padding(bottom = 40.dp)
            )
        }
    }
}

/**
 * Draws one step as a numbered badge above a row holding an image and two lines of text; the
 * caller's modifier sets outer spacing, which ScreenContent uses for 40dp between steps.
 */
@Composable
internal fun StepsToRefer(
    step: Int,
    imageUrl: String?,
    text: String?,
    subText: String?,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The badge is a black 24dp circle with the step number centred in white.
        Box(
            modifier = Modifier
                .background(color = Color.Black, shape = CircleShape)
                .size(24.dp), contentAlignment = Alignment.Center
        ) {
            RenderText(
                text = step.toString(),
                fontWeight = FontWeight.SemiBold,
                color = Color.White,
                fontSize = 14.sp,
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(top = 5.dp)
        ) {
            Box(modifier = Modifier.size(80.dp)) {
                // The same grey drawable shows while loading and on failure, so a null or broken
                // imageUrl still fills the 80dp box.
                RaltevoImage(model = imageUrl, contentDescription = "", error = R.drawable.ic_raltevo_grey, placeholder = R.drawable.ic_raltevo_grey)
            }
            // The text column is centred vertically against the 80dp image.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 15.dp)
                ) {
                // Null titles and descriptions become empty text, so the step still renders.
                RenderText(
                    text = text.orEmpty(),
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(R.color.black_heading_color),
                    fontSize = 14.sp,
                )
                RenderText(
                    text = subText.orEmpty(),
                    fontWeight = FontWeight.Medium,
                    color = colorResource(R.color.black_sub_heading_color),
                    fontSize = 12.sp,
                )
            }
        }
    }
}
