/*
 * Hides the bottom sheet first and opens search after that.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideBottomSheetAndOpenSearch(
	sheetState: ModalBottomSheetState,
	openSearch: () -> Unit
) {
	sheetState.hide()
	// Runs only after the suspending hide() returns, so search opens once the sheet is hidden.
	openSearch()
}
