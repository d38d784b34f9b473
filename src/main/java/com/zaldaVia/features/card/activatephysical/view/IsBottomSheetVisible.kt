/*
 * Wraps a modal bottom sheet state as a no-argument function that reports its current visibility.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.material.ModalBottomSheetState

class IsBottomSheetVisible(private val modalBottomSheetState: ModalBottomSheetState) :
        () -> Boolean {
    override fun invoke(): Boolean {
        return modalBottomSheetState.isVisible
    }
}
