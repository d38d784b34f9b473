/*
 * Scrolls the order summary to its end, then blinks the highlight flag. Both steps run in one
 * coroutine, so the blinking starts only after the scroll animation ends.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ScrollAndHighlightAction(
    private val coroutineScope: CoroutineScope,
    private val verticalScrollState: ScrollState,
    private val screenState: OrderSummaryScreenModel,
) : Function0<Unit> {
    override fun invoke() {
        // Scroll to the bottom, then blink the highlight
        coroutineScope.launch {
            verticalScrollState.animateScrollTo(verticalScrollState.maxValue)
            // Six toggles 300 ms apart take about 1.8 s. Because the count is even, highLight ends
            // on the value it started with.
            repeat(6) {
                screenState.highLight.value = !screenState.highLight.value
                delay(300)
            }
        }
    }
}
