/*
 * Keyboard action handler that hides the software keyboard; with a null controller it does
 * nothing.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SendToGroupKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }

}
