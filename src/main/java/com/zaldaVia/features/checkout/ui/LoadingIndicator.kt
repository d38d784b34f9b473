/*
 * Draws a row of small circular dots that animate in a staggered loop to show loading.
 * LoadingIndicator picks a dot style, works out the timing and gives one shared InfiniteTransition
 * to each dot composable. Each dot asks dotAnimator for a looping Float State and maps it to a
 * vertical offset, a scale, an alpha, or scale and alpha together. Dot does the drawing for every
 * style, as a Spacer filled with a circle background.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
* Loading Indicators
*/

@Composable
fun BouncingDot(
    dotSize: Dp = 12.dp,
    color: Color = LocalContentColor.current,
    bounceHeight: Float = 10f,
    bounceDuration: Int = 300,
    timeBetweenBounces: Int = 0,
    delayStart: Int = 0,
    transition: InfiniteTransition = rememberInfiniteTransition()
) {
    // Rises from 0 to bounceHeight and back within bounceDuration, then rests at 0 for
    // timeBetweenBounces.
    val heightOffset = dotAnimator(
        transition = transition,
        minValue = 0f,
        maxValue = bounceHeight,
        duration = bounceDuration,
        timeBetweenDots = timeBetweenBounces,
        delayStart = delayStart
    )

    // The offset is negated because positive y moves down in Compose. The animated Float is read
    // as dp, so 10f lifts the dot 10dp.
    Dot(
        modifier = Modifier
            .size(dotSize)
            .offset(y = -heightOffset.value.dp),
        color = color
    )
}

@Composable
fun Dot(
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current
) {
    // Spacer draws nothing of its own, so the circle background is the whole dot, and its size
    // comes from the caller's modifier.
    Spacer(
        modifier = modifier.background(
            color = color,
            shape = CircleShape
        )
    )
}

@Composable
fun FlashingDot(
    dotSize: Dp = 12.dp,
    color: Color = LocalContentColor.current,
    flashDuration: Int = 300,
    timeBetweenFlashes: Int = 0,
    delayStart: Int = 0,
    transition: InfiniteTransition = rememberInfiniteTransition()
) {
    // Alpha never drops below .25, so the dot dims between flashes rather than vanishing.
    val alpha = dotAnimator(
        transition = transition,
        minValue = .25f,
        maxValue = 1f,
        duration = flashDuration,
        timeBetweenDots = timeBetweenFlashes,
        delayStart = delayStart
    )

    Dot(
        modifier = Modifier
            .size(dotSize),
        color = color.copy(alpha = alpha.value)
    )
}

@Composable
fun LoadingIndicator(
    type: LoadingIndicatorTypes = LoadingIndicatorTypes.Pulsing,
    dotSize: Dp = 12.dp,
    numberOfDots: Int = 3,
    bouncingDotHeight: Float = 10f,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified
) {
    // Timing is in milliseconds. With 3 dots, timeBetweenDots = 666, so each cycle lasts 333 + 666
    // = 999ms and each dot moves for a third of it. Integer division makes delayStart 166, which
    // gives start offsets of 0, 166 and 332.
    val duration = 333
    val timeBetweenDots = duration * (numberOfDots - 1)
    val delayStart = duration / 2
    // One transition is shared by every dot, so all dots run on the same clock and keep their
    // stagger.
    val transition = rememberInfiniteTransition()

    // The minimum width is the dots plus half-dot gaps, for example 12dp × 3 + 6dp × 2 = 48dp, and
    // SpaceBetween spreads any extra width into the gaps. Bouncing adds top padding equal to the
    // bounce height, because offset does not change layout, and this keeps raised dots inside the
    // row's space.
    val animatedLoadingIndicatorModifier = modifier
        .widthIn(
            min = dotSize * numberOfDots +
                    (dotSize / 2) * (numberOfDots - 1)
        )
        .then(
            if (type == LoadingIndicatorTypes.Bouncing)
                Modifier.padding(top = bouncingDotHeight.dp)
            else Modifier
        )

    // Color.Unspecified serves as the "not given" marker, so the dots fall back to the ambient
    // content color.
    val colorValue = if (color != Color.Unspecified)
        color
    else LocalContentColor.current

    Row(
        modifier = animatedLoadingIndicatorModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (dotNumber in 0 until numberOfDots) {
            // Dot n starts delayStart × n ms late, so the animation moves across the row from the
            // first dot to the last.
            val delayStartMultiplier = delayStart * dotNumber
            when (type) {
                LoadingIndicatorTypes.Pulsing -> PulsingDot(
                    dotSize = dotSize,
                    color = colorValue,
                    pulseDuration = duration,
                    timeBetweenPulses = timeBetweenDots,
                    delayStart = delayStartMultiplier,
                    transition = transition
                )

                LoadingIndicatorTypes.Flashing -> {
                    FlashingDot(
                        dotSize = dotSize,
                        color = colorValue,
                        flashDuration = duration,
                        timeBetweenFlashes = timeBetweenDots,
                        delayStart = delayStartMultiplier,
                        transition = transition
                    )
                }

                LoadingIndicatorTypes.Bouncing -> {
                    BouncingDot(
                        dotSize = dotSize,
                        color = colorValue,
                        bounceDuration = duration,
                        timeBetweenBounces = timeBetweenDots,
                        bounceHeight = bouncingDotHeight,
                        delayStart = delayStartMultiplier,
                        transition = transition
                    )
                }

                else -> {
                    // other types draw nothing
                }
            }
        }
    }
}

@Composable
fun PulsingDot(
    dotSize: Dp = 12.dp,
    color: Color = LocalContentColor.current,
    pulseDuration: Int = 300,
    timeBetweenPulses: Int = 0,
    delayStart: Int = 0,
    transition: InfiniteTransition = rememberInfiniteTransition()
) {
    // With the default range of 0 to 1, the dot shrinks to nothing and grows to full size. Scale
    // and alpha share their timing, so the dot is most opaque when it is largest.
    val scaleOffset = dotAnimator(
        transition = transition,
        duration = pulseDuration,
        timeBetweenDots = timeBetweenPulses,
        delayStart = delayStart
    )

    val alpha = dotAnimator(
        transition = transition,
        minValue = .25f,
        maxValue = 1f,
        duration = pulseDuration,
        timeBetweenDots = timeBetweenPulses,
        delayStart = delayStart
    )

    Dot(
        modifier = Modifier
            .size(dotSize)
            .scale(scaleOffset.value),
        color = color.copy(alpha = alpha.value)
    )
}

/*
* Animation
*/

@Composable
private fun dotAnimator(
    transition: InfiniteTransition,
    minValue: Float = 0f,
    maxValue: Float = 1f,
    duration: Int = 333,
    timeBetweenDots: Int = 0,
    delayStart: Int = 0
): State<Float> {
    // One full cycle is the active animation plus the idle gap.
    val infiniteDuration = duration.plus(timeBetweenDots)

    // initialValue and targetValue are equal because the keyframes alone shape the curve. Each
    // cycle also ends at minValue, so a repeat starts where the previous one ended.
    // initialStartOffset delays only the first cycle, so the stagger between dots persists.
    return transition.animateFloat(
        initialValue = minValue,
        targetValue = minValue,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // The value peaks at the midpoint of duration, is back at minValue by duration,
                // and holds there for the rest of the cycle. For example, with duration 333 and a
                // gap of 666, the peak comes at 166ms, the return at 333ms, and the dot stays
                // still until 999ms.
                durationMillis = infiniteDuration
                minValue at 0 with LinearOutSlowInEasing
                maxValue at duration / 2 with FastOutLinearInEasing
                minValue at duration
            },
            initialStartOffset = StartOffset(delayStart)
        )
    )
}
