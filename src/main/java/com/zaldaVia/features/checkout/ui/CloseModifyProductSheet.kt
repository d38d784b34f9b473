package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState

/** Closes the modify product bottom sheet. */
suspend fun closeModifyProductSheet(modalBottomSheetState: ModalBottomSheetState) {
    // Suspends the caller until the sheet has finished animating out.
    modalBottomSheetState.hide()
}
