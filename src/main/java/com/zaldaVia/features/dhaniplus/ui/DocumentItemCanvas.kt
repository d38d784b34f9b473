/*
 * Draw callback that fills a black circle, centred, as large as the drawing area allows.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object DocumentItemCanvas : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(Color.Black)
    }
}
