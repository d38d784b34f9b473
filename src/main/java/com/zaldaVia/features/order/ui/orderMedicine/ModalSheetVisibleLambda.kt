/*
 * Returns, on each call, whether the held modal bottom sheet is visible.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.material.ModalBottomSheetState

class ModalSheetVisibleLambda(
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Boolean {
    override fun invoke(): Boolean = modalBottomSheetState.isVisible
}
