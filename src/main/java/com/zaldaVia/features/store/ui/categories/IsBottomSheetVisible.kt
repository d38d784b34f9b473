/*
 * Reports, each time it is invoked, whether the given modal bottom sheet is currently visible.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.material.ModalBottomSheetState

private class IsBottomSheetVisible(private val modalBottomSheetState: ModalBottomSheetState) : () -> Boolean {
    override fun invoke(): Boolean = modalBottomSheetState.isVisible
}
