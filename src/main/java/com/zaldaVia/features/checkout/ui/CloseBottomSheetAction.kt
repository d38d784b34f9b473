/*
 * Hides the modal bottom sheet; run suspends, so call it from a coroutine.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState

class CloseBottomSheetAction(
    private val modalBottomSheetState: ModalBottomSheetState
) {
    suspend fun run() {
        modalBottomSheetState.hide()
    }
}
