/*
 * Keyboard action callback that hides the software keyboard; the action scope is ignored, and a
 * null controller makes it do nothing.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardDoneAction(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
