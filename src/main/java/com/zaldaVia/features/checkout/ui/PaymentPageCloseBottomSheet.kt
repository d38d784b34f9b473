/*
 * Suspends until the modal bottom sheet has finished hiding.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun closeBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
