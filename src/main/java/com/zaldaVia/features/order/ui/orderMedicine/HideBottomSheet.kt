/*
 * Offers two ways to hide a modal bottom sheet: a suspend function taking the state, and a class
 * that holds it.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideBottomSheet(sheetState: ModalBottomSheetState) {
	sheetState.hide()
}


@OptIn(ExperimentalMaterialApi::class)
class HideBottomSheet(
    private val modalBottomSheetState: ModalBottomSheetState
) {
    /**
     * Suspends until hiding finishes, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        modalBottomSheetState.hide()
    }
}
