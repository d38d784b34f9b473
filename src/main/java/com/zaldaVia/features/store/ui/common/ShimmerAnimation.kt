/*
 * Builds a diagonal gradient brush whose end point is animated, so a pale band of grey sweeps
 * across shimmer placeholders.
 */
package com.zaldaVia.features.store.ui.common

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Opaque, faint, opaque: the translucent middle stop forms the moving highlight.
 */
val ShimmerColorShades = listOf(
    Color.LightGray.copy(0.9f),
    Color.LightGray.copy(0.2f),
    Color.LightGray.copy(0.9f)
)

// Animated gradient brush for shimmer placeholders, meant to be used as a background brush.
@Composable
fun shimmerConfigure(): Brush {
    val transition = rememberInfiniteTransition()
    // The value runs from 0 to 500 over one second and then jumps back to 0; reading it each frame
    // recomposes the caller.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 500f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // Start stays at (10,10) while the end travels diagonally, so at a value of 250 the gradient
    // spans (10,10) to (250,250).
    return Brush.linearGradient(
        colors = ShimmerColorShades,
        start = Offset(10f, 10f),
        end = Offset(translateAnimation.value, translateAnimation.value)
    )
}
