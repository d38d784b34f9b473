/*
 * Keyboard-action callback whose only effect is hiding the software keyboard through its
 * controller, if it has one.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class PanKeyboardAction(
    private val controller: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        controller?.hide()
    }
}
