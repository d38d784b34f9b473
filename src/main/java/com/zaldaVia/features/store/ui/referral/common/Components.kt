/*
 * Provides a shared text composable that draws Material Text in the app's font family, with a dark
 * text color resource and 12 sp size by default.
 */
package com.zaldaVia.features.store.ui.referral.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Color, fontSize and fontWeight reach Text only through the default style, so a caller who passes
 * style must set them inside it. The maxLines default of Integer.MAX_VALUE lets text wrap without
 * limit.
 */
@Composable
internal fun RenderText(
    modifier: Modifier = Modifier, text: String,
    fontWeight: FontWeight? = FontWeight.Normal,
    color: Color = colorResource(R.color.order_summary_screen_text_color_dark),
    fontSize: TextUnit = 12.sp,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Integer.MAX_VALUE,
    style: TextStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fonts
    )
) {
    Text(
        text = text,
        modifier = modifier,
        textDecoration = textDecoration,
        maxLines = maxLines,
        style = style
    )
}
