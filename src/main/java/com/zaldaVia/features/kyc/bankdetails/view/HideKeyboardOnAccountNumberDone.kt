/*
 * Keyboard action for the account-number field that hides the software keyboard, and does nothing
 * when no keyboard controller is available.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardOnAccountNumberDone(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
