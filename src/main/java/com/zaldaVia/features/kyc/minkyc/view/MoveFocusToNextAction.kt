/*
 * Adapts a keyboard action callback so that the IME action key moves focus to the next focusable
 * element through the FocusManager, without using the action scope.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class MoveFocusToNextAction(
    private val focusManager: FocusManager,
) : Function1<KeyboardActionScope, Unit> {

    //****************************************
    // MEMBER METHODS
    //****************************************

    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
