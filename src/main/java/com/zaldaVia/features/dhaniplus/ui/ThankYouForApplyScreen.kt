/*
 * Builds two Compose screens: a reusable centred block and a scrollable thank-you page that fills
 * it. The block shows a heading, a message, an optional rupee amount banner and an image.
 * ThankYouForApplyScreen owns the scroll state and fills the block with fixed string and drawable
 * resources. Its close button and its bottom button both call the same onBackPressed callback, so
 * the caller decides where the user goes next. In the block, amount and name default to empty
 * strings, and an empty value means the matching piece is left out; the thank-you page passes
 * neither.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.dhaniplus.ui.common.CloseButton
import com.zaldaVia.features.dhaniplus.ui.common.ContinueButton
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusSpacerView
import com.zaldaVia.features.dhaniplus.ui.common.SetLocalImage
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Stacks its children top to bottom, centred horizontally. With only the required arguments it
 * shows just the heading, the subtitle in normal weight and the image.
 */
@Composable
fun RaltevoPlusMemberCongoScreen(
    title: String,
    subTitle: String,
    @DrawableRes imageId: Int,
    amount: String = "",
    name: String = "",
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RaltevoPlusSpacerView(value = 42.dp)
        // The name is added after a space, followed by a comma: title "Hi" with name "Ravi" gives
        // "Hi Ravi,". An empty name leaves the title as it is, with no comma.
        Text(
            text = if (name.isNotEmpty()) "$title $name," else title,
            color = colorResource(id = R.color.category_title),
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts,
            style = TextStyle(fontSize = 20.sp)
        )
        // The subtitle turns semibold only when an amount is shown, so the same flag that adds the
        // banner below also changes how this text looks.
        Text(
            text = subTitle,
            modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp),
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 13.sp,
            fontWeight = if (amount.isNotEmpty()) FontWeight.SemiBold else FontWeight.Normal,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
        // The banner is added only for a non-empty amount. A string of spaces is not empty, so it
        // still draws the banner with no visible number.
        if (amount.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(top = 22.dp, bottom = 8.dp)
                    .background(colorResource(id = R.color.dp_thank_you_background))
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center
            ) {
                // Both spans share colour, weight and font but differ in size, so the rupee symbol
                // at 20sp sits beside a 40sp amount. The amount is appended exactly as passed,
                // with no number formatting.
                val annotatedString = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.dp_thank_you_amount),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = fonts
                        )
                    ) {
                        append(stringResource(R.string.rupee_symbol))
                    }
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.dp_thank_you_amount),
                            fontSize = 40.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = fonts
                        )
                    ) {
                        append(amount)
                    }
                }
                Text(
                    annotatedString,
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }
        // The image always comes last, below the banner when there is one and right after the
        // subtitle otherwise.
        SetLocalImage(imageId = imageId)
    }
}

@Composable
fun ThankYouForApplyScreen(onBackPressed: () -> Unit) {
    // Remembering the scroll state keeps the position across recompositions. The column scrolls
    // only when its content is taller than the screen.
    val state = rememberScrollState()

    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxSize()
            .verticalScroll(state, enabled = true)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, end = 4.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Closing goes through the same callback as the bottom button, so both exits lead to
            // the same place.
            CloseButton { onBackPressed.invoke() }
        }

        Row(
            modifier = Modifier
                .padding(start = 22.dp, top = 40.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                // No amount or name is passed, so this renders the plain title and normal-weight
                // subtitle with no banner.
                RaltevoPlusMemberCongoScreen(
                    title = stringResource(R.string.thank_you_for_applying),
                    subTitle = stringResource(R.string.doc_collection_msg),
                    imageId = R.drawable.ic_thanku_for_apply
                )
            }
        }

        // The button is always enabled and repeats the close action, giving a second way back at
        // the bottom of the page.
        ContinueButton(
            {
                onBackPressed.invoke()
            },
            isEnabled = true,
            buttonText = stringResource(R.string.back_to_home)
        )
    }
}
