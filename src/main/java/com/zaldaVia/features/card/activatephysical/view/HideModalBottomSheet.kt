/*
 * Suspends until the given bottom sheet finishes its hide animation.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.material.ModalBottomSheetState

suspend fun hideModalBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
