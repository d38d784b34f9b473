/*
 * Suspending block for launch that hides the given modal bottom sheet; it does not use the
 * coroutine scope argument.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HideBottomSheetRoutine(
    private val modalBottomSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        with(modalBottomSheetState) {
            hide()
        }
    }

}
