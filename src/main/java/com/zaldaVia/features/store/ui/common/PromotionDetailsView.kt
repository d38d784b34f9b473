/*
 * Renders a tappable promotion banner for a product from a nullable ProductPromotionDetails: an
 * optional bordered title chip, a description that may end in a styled action link, and an
 * optional grey sub-text. Each tap target ends in handleClickEvent, either with the details' own
 * actionUrl and actionType or through the PromotionActions.handleClick extension. The
 * Koin-resolved helpers are fetched once per composition and passed unchanged to every click path.
 * getAnnotatedString builds the description text, and handleClick decides whether a
 * PromotionActions carries enough data to act on.
 */
package com.zaldaVia.features.store.ui.common

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.singleClickable
import com.zaldaVia.features.store.api.response.ProductPromotionDetails
import com.zaldaVia.features.store.api.response.PromotionActions
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.handleClickEvent
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

@Composable
fun PromotionDetailsView(
    details: ProductPromotionDetails?,
) {
    // The context and the four helpers are captured here because the click lambdas below run
    // outside composition and need them passed in.
    val context = LocalContext.current
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val analyticsHelper: AnalyticsHelper = get()
    val retrofitUtils: RetrofitUtils = get()
    // Remembered with the offerColor as key, so a later details with a different offerColor
    // shows its own color.
    val color by remember(details?.offerColor) {
        // When offerColor is null, this fixed hex string is used; parseColor(color) then tints
        // both the title text and its border.
        mutableStateOf(details?.offerColor ?: "#D97E13")
    }

    // A null or empty offerBg falls back to the product_promotion_background resource; any other
    // value goes through parseColor.
    Box(
        Modifier
            .fillMaxWidth()
            .background(if (details?.offerBg.isNullOrEmpty()) colorResource(id = R.color.product_promotion_background) else parseColor(details?.offerBg ?: "#F9EFDB"))
            .singleClickable {
                // handleClick takes a nullable receiver, so this runs even when details is null
                // and does nothing unless actionUrl and actionText are both non-empty.
                details?.promotionActions.handleClick(
                    context,
                    appUtils,
                    appPreferences,
                    analyticsHelper,
                    retrofitUtils,
                )
            }
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
            Arrangement.Top,
        ) {
            // The title chip is drawn only for a non-empty offerTitle, so a missing title leaves
            // no empty bordered box.
            if (!details?.offerTitle.isNullOrEmpty())
                Text(
                    text = details?.offerTitle ?: "",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .border(0.6.dp, parseColor(color), RoundedCornerShape(10.dp))
                        .background(colorResource(id = R.color.white), RoundedCornerShape(10.dp))
                        .padding(vertical = 4.dp, horizontal = 8.dp)
                        .singleClickable {
                            // The chip's own action needs both actionUrl and actionType on the
                            // details; if either is null or empty, it uses the promotionActions
                            // path instead.
                            if (!details?.actionUrl.isNullOrEmpty() &&
                                !details?.actionType.isNullOrEmpty())
                                handleClickEvent(
                                    details?.offerTitle ?: "", details?.actionType ?: "inapp", details?.actionUrl ?: "app-home",
                                    context, appUtils, appPreferences, analyticsHelper, retrofitUtils)
                            else details?.promotionActions?.handleClick(
                                context, appUtils, appPreferences,
                                analyticsHelper, retrofitUtils
                            )
                        },
                    color = parseColor(color),
                    fontSize = 10.sp,
                    fontFamily = nunito700
                )
            // This is built on every recomposition even when the description is empty and never
            // shown, since the check comes after it.
            val annotatedStringText = getAnnotatedString(details?.offerDescription, details?.promotionActions)
            if (!details?.offerDescription.isNullOrEmpty()) {
                // onClick ignores the tapped offset and never reads the pushed annotation, so a
                // tap anywhere in the text, not only on the link span, runs the same action.
                ClickableText(
                    text = annotatedStringText,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = colorResource(id = R.color.category_title),
                        fontSize = 13.sp,
                        fontFamily = nunito600
                    ),
                    onClick = {
                        details?.promotionActions?.handleClick(
                            context,
                            appUtils,
                            appPreferences,
                            analyticsHelper,
                            retrofitUtils,
                        )
                    },
                )
            }
            if (!details?.offerSubText.isNullOrEmpty())
                Text(
                    text = details?.offerSubText ?: "",
                    color = parseColor("#7A7A7A"),
                    fontSize = 10.sp,
                    fontFamily = nunito600
                )
        }
    }
}

/**
 * This is composable only because colorResource needs composition. For example, "Save 10%" with
 * actionText "Details" and a non-empty actionUrl yields "Save 10% Details", with "Details" bold,
 * underlined and 12sp.
 */
@Composable
private fun getAnnotatedString(productText: String?, promotionActions: PromotionActions?): AnnotatedString {
    return buildAnnotatedString {
        append(productText ?: "")
        // The link is appended only when it can act, matching the condition in handleClick;
        // otherwise the text is the description alone, or empty for a null description.
        if (!promotionActions?.actionUrl.isNullOrEmpty() && !promotionActions?.actionText.isNullOrEmpty()) {
            append(" ")
            // The action text serves as both tag and annotation.
            pushStringAnnotation(
                promotionActions?.actionText ?: "",
                promotionActions?.actionText ?: ""
            )
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.selected_filter_text_color),
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(promotionActions?.actionText ?: "")
            }
            // pop closes the annotation pushed above, so nothing appended later would carry it.
            pop()
        }
    }
}

/**
 * Both actionUrl and actionText must be non-empty, or the call is a no-op. actionText fills the
 * first argument slot, where the title chip passes offerTitle; actionType falls back to "inapp",
 * and the trailing lambda is empty.
 */
fun PromotionActions?.handleClick(
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils,
) {
    if (!this?.actionUrl.isNullOrEmpty() && !this?.actionText.isNullOrEmpty())
        handleClickEvent(
            this?.actionText ?: "app-home",
            this?.actionType ?: "inapp",
            this?.actionUrl ?: "",
            context, appUtils, appPreferences, analyticsHelper, retrofitUtils,
        ) {}
}
