package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.material.ModalBottomSheetState

/**
 * Reports whether the modal bottom sheet is currently visible, read fresh on each call.
 */
internal class IsBottomSheetVisible(
    private val modalBottomSheetState: ModalBottomSheetState
)  : () -> Boolean {
    override fun invoke(): Boolean {
        return modalBottomSheetState.isVisible
    }
}
