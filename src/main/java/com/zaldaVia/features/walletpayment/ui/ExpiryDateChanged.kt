/*
 * Builds the expiry change handler, which formats the input through handleCardExpiryDateFormatting
 * and then updates the expiry validity flag in the shared screen state.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("MagicNumber")
internal fun ExpiryDateChanged(
    expiryDateState: MutableState<TextFieldValue>,
    data: AddCardViewData,
    focusManager: FocusManager
) = object : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        handleCardExpiryDateFormatting(it, expiryDateState, data.screenState)
        // The length check uses the incoming value, not the formatted one. Five characters such as
        // "12/27" mark the date valid and move focus right, while longer input leaves the flag
        // unchanged.
        if (it.text.length <= 5) {
            if (it.text.length == 5) {
                focusManager.moveFocus(FocusDirection.Right)
                data.screenState.isExpiryDateValid.value = true
            } else {
                data.screenState.isExpiryDateValid.value = false
            }
        }
    }
}
