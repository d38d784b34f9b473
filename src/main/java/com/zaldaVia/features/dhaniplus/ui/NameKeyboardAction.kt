/*
 * Hides the software keyboard on a keyboard action and ignores the scope; a null controller makes
 * the call a no-op.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class NameKeyboardAction(
    private val controller: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        controller?.hide()
    }
}
