/*
 * Wraps a ModalBottomSheetState as a no-argument function that reports whether the sheet is
 * currently visible.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/** Checks if bottom sheet is visible */
@ExperimentalMaterialApi
class IsBottomSheetVisible(private val modalBottomSheetState: ModalBottomSheetState) : () -> Boolean {
    /**
     * Reads the state on every call, so the result follows the sheet's current state.
     */
    override fun invoke() = modalBottomSheetState.isVisible
}
