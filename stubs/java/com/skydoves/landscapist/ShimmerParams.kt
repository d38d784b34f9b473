// Stand-in for Landscapist's ShimmerParams (com.skydoves.landscapist, not served here): the colours of
// the placeholder GlideImage shows while loading. Only the parameters the app passes.
package com.skydoves.landscapist

import androidx.compose.ui.graphics.Color

class ShimmerParams(
    val baseColor: Color,
    val highlightColor: Color,
    val durationMillis: Long = 650L,
    val dropOff: Float = 0.5f,
    val tilt: Float = 20f,
)
