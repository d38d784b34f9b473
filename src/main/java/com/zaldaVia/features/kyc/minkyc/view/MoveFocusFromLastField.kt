package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Keyboard action handler that moves input focus to the next focusable element in traversal order,
 * whatever action scope is passed.
 */
internal class MoveFocusFromLastField(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit{
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
