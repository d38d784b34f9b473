/*
 * Suspending wrapper that hides the given modal bottom sheet when run.
 */
package com.zaldaVia.features.store

import androidx.compose.material.ModalBottomSheetState

internal class HideSheetEffect(private val state: ModalBottomSheetState) {
    suspend fun run() {
        state.hide()
    }
}
