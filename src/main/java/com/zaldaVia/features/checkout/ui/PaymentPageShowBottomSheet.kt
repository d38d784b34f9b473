/*
 * Swaps the sheet content before showing it, so the sheet opens already holding the requested
 * layout rather than the previous one.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

internal suspend fun showBottomSheetLayout(
    bottomLayout: BottomSheetLayout,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheetLayout: MutableState<BottomSheetLayout>,
) {
    currentBottomSheetLayout.value = bottomLayout
    bottomSheetState.show()
}
