package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private class IsBottomSheetVisible(
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Boolean {
    /**
     * This reads the state on each call, so callers always see the current visibility.
     */
    override fun invoke() = modalBottomSheetState.isVisible
}
