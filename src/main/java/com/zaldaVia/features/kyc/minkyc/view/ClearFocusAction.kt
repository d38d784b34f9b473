/*
 * Wraps a FocusManager as a no-argument function, so that clearing focus can be handed around as a
 * plain callback.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager,
) : () -> Unit {

    //****************************************
    // MEMBER METHODS
    //****************************************

    override operator fun invoke() {
        focusManager.clearFocus()
    }
}
