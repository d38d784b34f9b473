package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState

/** Hides the modify product bottom sheet. */
suspend fun hideModifyProductSheet(modalBottomSheetState: ModalBottomSheetState) {
    // Suspends until the hide animation ends, and throws CancellationException if the animation is
    // interrupted.
    modalBottomSheetState.hide()
}
