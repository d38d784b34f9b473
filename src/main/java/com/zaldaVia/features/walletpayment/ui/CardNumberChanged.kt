/*
 * Builds the card number change handler. It formats the input into the shared screen state and
 * refreshes the card type and network. It then sets the validity flag and moves focus down once
 * sixteen digits are entered.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("MagicNumber")
internal fun CardNumberChanged(
    cardNumberState: MutableState<TextFieldValue>,
    data: AddCardViewData,
    focusManager: FocusManager
) = object : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        handleCardNumberFormatting(it, cardNumberState, data.screenState)
        data.screenState.getCardType()
        data.screenState.getCardNetworkType()

        // Whitespace is removed first, so "4111 1111 1111 1111" counts as 16 digits. Input longer
        // than 16 leaves the validity flag as it was.
        val cardNumberWithoutDelimiter = it.text.filterNot { it.isWhitespace() }
        if (cardNumberWithoutDelimiter.length <= 16) {
            if (cardNumberWithoutDelimiter.length == 16) {
                focusManager.moveFocus(FocusDirection.Down)
                data.screenState.isCardNumberValid.value = true
            } else {
                data.screenState.isCardNumberValid.value = false
            }
        }
    }
}
