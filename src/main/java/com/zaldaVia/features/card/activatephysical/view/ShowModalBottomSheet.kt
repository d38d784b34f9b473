/*
 * Suspends until the given bottom sheet finishes animating into view.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.material.ModalBottomSheetState

suspend fun showModalBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.show()
}
