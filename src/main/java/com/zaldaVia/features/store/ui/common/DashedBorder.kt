/*
 * Adds a Modifier that paints a dashed rounded-rectangle outline behind an element's content,
 * converting each Dp argument to pixels at draw time.
 */
package com.zaldaVia.features.store.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Draws a dashed rounded-rectangle border of [width] around the element, dashes and gaps
 * [dashWidth] long each.
 */
fun Modifier.dashedBorder(width: Dp, color: Color, cornerRadiusDp: Dp, dashWidth: Dp = width * 4): Modifier =
    drawBehind {
        // With the default dashWidth of width * 4, a 2dp border draws 8dp dashes separated by 8dp
        // gaps.
        val dash = dashWidth.toPx()
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(cornerRadiusDp.toPx()),
            style = Stroke(width = width.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash), 0f))
        )
    }
