/*
 * Suspends until the given modal bottom sheet finishes animating hidden.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.material.ModalBottomSheetState

suspend fun closeBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
