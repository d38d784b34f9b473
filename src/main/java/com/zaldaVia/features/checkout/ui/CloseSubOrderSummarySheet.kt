package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState

/** Closes the sub order summary bottom sheet. */
suspend fun closeSubOrderSummarySheet(modalBottomSheetState: ModalBottomSheetState) {
    // Returns only once the hide animation finishes or is interrupted.
    modalBottomSheetState.hide()
}
