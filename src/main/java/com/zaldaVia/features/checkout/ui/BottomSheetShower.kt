/*
 * Writes its layout into the shared layout holder before the suspending show call, so the sheet
 * opens already displaying that layout.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

internal class BottomSheetShower(
    private val layout:BottomSheetLayout,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheetLayout:MutableState<BottomSheetLayout>
) {
    suspend fun show() {
        currentBottomSheetLayout.value = layout
        bottomSheetState.show()
    }
}
