/*
 * Keyboard-action callback that hides the software keyboard and ignores its scope; with a null
 * controller it does nothing.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class IncomeKeyboardAction(
    private val controller: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        controller?.hide()
    }
}
