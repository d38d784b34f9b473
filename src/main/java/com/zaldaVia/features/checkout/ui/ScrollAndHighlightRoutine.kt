/*
 * Scrolls the cart to its end, then blinks the price details highlight by toggling the shared
 * highLight flag.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ScrollAndHighlightRoutine(
    private val scrollState: ScrollState,
    private val screenState: StoreCartScreenState
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        with(scrollState) {
            with(screenState) {
                // To scroll till last item
                animateScrollTo(scrollState.maxValue)

                // Blink the price details highlight
                for (i in 1..6) {
                    // Six toggles is an even count, so highLight ends as it started, after about
                    // 1.8 seconds of 300 ms steps.
                    highLight.value = !highLight.value
                    delay(300)
                }
            }
        }
    }

}
