/*
 * Adapts a keyboard action callback so that pressing the IME action key hides the software
 * keyboard, ignoring the action scope.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?,
) : Function1<KeyboardActionScope, Unit> {

    //****************************************
    // MEMBER METHODS
    //****************************************

    override fun invoke(scope: KeyboardActionScope) {
        // With a null controller nothing happens.
        keyboardController?.hide()
    }
}
