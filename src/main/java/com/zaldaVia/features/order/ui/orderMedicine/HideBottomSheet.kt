package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet finishes hiding, so call it from a coroutine.
 */
internal suspend fun hideBottomSheet(sheetState: ModalBottomSheetState) {
	sheetState.hide()
}
