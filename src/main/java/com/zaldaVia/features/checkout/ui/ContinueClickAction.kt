/*
 * Click handler that starts hiding the bottom sheet in the given coroutine scope, then separately
 * schedules the screen model's continue handling on the main thread.
 */
package com.zaldaVia.features.checkout.ui

import android.os.Handler
import android.os.Looper

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ContinueClickAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val screenState: OrderSummaryScreenModel,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
        // The 500 ms delay counts from posting, not from the hide finishing, because the launched
        // hide is never awaited.
        Handler(Looper.getMainLooper()).postDelayed(
            /* r = */  { handleContinueClick(screenState) },
            /* delayMillis = */ 500
        )
    }

    companion object {
        fun handleContinueClick(screenState: OrderSummaryScreenModel) =
            screenState.handleContinueButtonClick()
    }
}
