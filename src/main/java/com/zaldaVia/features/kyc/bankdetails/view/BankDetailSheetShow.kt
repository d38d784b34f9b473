/*
 * Clears focus, then shows the modal bottom sheet; it must run in a coroutine because show
 * suspends.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager

// Clears focus before showing the sheet.
internal suspend fun showBankDetailSheet(
    focusManager: FocusManager,
    modalBottomSheetState: ModalBottomSheetState,
) {
    focusManager.clearFocus()
    modalBottomSheetState.show()
}
