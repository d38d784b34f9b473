/*
 * Runs the default Done action for a keyboard action, then may raise an error.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction

private class EnterVpaKeyboardActionLambda ( private val  isButtonEnabled: Boolean, private val  setShowError : () -> Unit ) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        scope.defaultKeyboardAction(ImeAction.Done)
        // The error callback fires only while the button is disabled.
        if (!isButtonEnabled)
            setShowError()
    }
}
