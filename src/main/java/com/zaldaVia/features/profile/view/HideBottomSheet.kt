/*
 * Suspends until the given modal bottom sheet hides, leaving any sheet-selection state untouched.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
