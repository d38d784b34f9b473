package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class PaymentScreenHighlightBlink(
    private val lazyListState: LazyListState,
    private val highLight: MutableState<Boolean>
) {

    // Scrolls to the end of the list, then toggles the highlight six times.
    suspend fun blink() {
        lazyListState.animateScrollToItem(lazyListState.layoutInfo.totalItemsCount)
        // Six toggles is an even count, so highlight ends in its starting state after about 1.8 s
        // (6 × 300 ms).
        for (i in 1..6) {
            highLight.value = !highLight.value
            delay(300)
        }
    }
}
