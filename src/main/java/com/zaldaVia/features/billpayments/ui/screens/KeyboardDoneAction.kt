/*
 * Handles the keyboard Done key by setting the shared error flag from the amount check. Unlike
 * focus loss, this flags an error even when the amount is 0.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState

class KeyboardDoneAction(
    private val isError: MutableState<Boolean>,
    private val screenState: RechargeFetchBillState,
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        isError.value = screenState.isAmountError()
        // The keyboard is hidden only when the amount passes, and a null controller skips hiding.
        if (!screenState.isAmountError()) keyboardController?.hide()
    }
}
