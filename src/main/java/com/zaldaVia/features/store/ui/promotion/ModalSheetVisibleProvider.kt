/*
 * Exposes a modal bottom sheet's visibility as a () -> Boolean, read afresh on each call.
 */
package com.zaldaVia.features.store.ui.promotion

import androidx.compose.material.ModalBottomSheetState

internal class ModalSheetVisibleProvider(private val modalBottomSheetState: ModalBottomSheetState) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return modalBottomSheetState.isVisible
    }
}
