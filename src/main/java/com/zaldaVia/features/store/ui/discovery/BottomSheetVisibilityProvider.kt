/*
 * Reports whether the modal bottom sheet is visible, reading its state on each call so the answer
 * stays current.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private class BottomSheetVisibilityProvider(
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Boolean {
    override fun invoke(): Boolean {
        return modalBottomSheetState.isVisible
    }
}
