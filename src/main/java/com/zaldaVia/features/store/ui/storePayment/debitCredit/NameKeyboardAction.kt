/*
 * Hides the software keyboard when the name field's keyboard action fires; with a null controller
 * it does nothing.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class NameKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
