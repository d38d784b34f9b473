/*
 * Serves as a DisposableEffect's cleanup: when the effect leaves composition or restarts, dispose
 * tells the review state to drop its observers.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.DisposableEffectResult
import com.zaldaVia.features.order.ui.states.ProductReviewState

class ReviewProductDisposable(screenState: ProductReviewState) : DisposableEffectResult {

    private val screenState = screenState

    override fun dispose() {
        screenState.removeObservers()
    }
}
