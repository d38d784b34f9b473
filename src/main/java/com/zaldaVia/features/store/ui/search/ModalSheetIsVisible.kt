/*
 * Reports on each call whether the given modal bottom sheet is currently visible.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.material.ModalBottomSheetState

internal class ModalSheetIsVisible(private val modalBottomSheetState: ModalBottomSheetState) :
    () -> Boolean {
    override fun invoke(): Boolean = modalBottomSheetState.isVisible
}
