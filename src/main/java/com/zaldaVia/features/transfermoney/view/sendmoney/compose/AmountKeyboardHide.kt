/*
 * Keyboard-action callback that hides the software keyboard and ignores the action scope it
 * receives.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class AmountKeyboardHide(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // A null controller makes this a no-op.
        keyboardController?.hide()
    }
}
