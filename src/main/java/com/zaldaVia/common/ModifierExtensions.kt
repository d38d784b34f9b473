package com.zaldaVia.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A bgColor background with corners rounded by radius dp; with showShadow, a shadow of the same
 * shape under it.
 */
fun Modifier.customShadowAndRadius(radius: Float, bgColor: Color, showShadow: Boolean): Modifier {
    val shape = RoundedCornerShape(Dp(radius))
    return (if (showShadow) shadow(Dp(radius / 4), shape) else this).background(bgColor, shape)
}

/** Padding with the bottom, as in ComposeUtils.paddingStartGroup, given first in dp. */
fun Modifier.addRoundedPadding(bottom: Int, start: Dp, top: Dp, end: Dp): Modifier =
    padding(start, top, end, Dp(bottom.toFloat()))
