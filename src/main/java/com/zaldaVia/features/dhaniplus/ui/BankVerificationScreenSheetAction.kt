/*
 * Clears keyboard focus, then opens the bottom sheet whose state it holds.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager

internal class BankVerificationScreenSheetAction(
    private val focusManager: FocusManager,
    private val modalBottomSheetState: ModalBottomSheetState
) {

    suspend operator fun invoke() {
        // Focus is cleared first so no input field keeps focus while the sheet slides up.
        focusManager.clearFocus()
        modalBottomSheetState.show()
    }
}
