/*
 * Suspends while the held modal bottom sheet state animates to hidden.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState

internal class BottomSheetHider2(private val bottomSheetState: ModalBottomSheetState) {
    suspend fun hide() {
        bottomSheetState.hide()
    }
}
