/*
 * Reports whether a bottom sheet is visible by reading its state again on every call.
 */
package com.zaldaVia.features.store.ui.wishlist

import androidx.compose.material.ModalBottomSheetState

internal class IsSheetVisible(private val modalBottomSheetState: ModalBottomSheetState) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return modalBottomSheetState.isVisible
    }
}
