/*
 * Suspends until the given modal bottom sheet finishes hiding; call it from a coroutine.
 */
package com.zaldaVia.features.store.ui.account

import androidx.compose.material.ModalBottomSheetState

suspend fun accountBottomSheetHide1(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
