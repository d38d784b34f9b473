/*
 * Reacts to edits of the card number field. Formatting is handled first, and then the characters
 * other than spaces decide whether the number is valid. Once the number is complete, focus moves
 * down to the next field.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

class CardNumberChangeHandler(
    private val cardNumberState: MutableState<TextFieldValue>,
    private val screenState: AddVirtualCardScreenState,
    private val focusManager: FocusManager
) : (TextFieldValue) -> Unit {

    override fun invoke(newValue: TextFieldValue) {
        handleCardNumberFormatting(newValue, cardNumberState, screenState)
        screenState.cardType
        screenState.getCardNetworkType()
        // Only characters that are not spaces are counted, so a formatted value such as "4111 1111
        // 1111 1111" (19 characters) gives 16.
        val sb = StringBuilder()
        for (char in newValue.text) {
            if (!char.isWhitespace()) sb.append(char)
        }
        val numericText = sb.toString()

        // A complete card number has 16 digits, spaces not counted
        if (numericText.length <= 16) {
            // This branch is reached only for 16 characters or fewer; longer input runs neither
            // branch, so isCardNumberValid keeps its previous value.
            if (numericText.length == 16) {
                focusManager.moveFocus(FocusDirection.Down)
                screenState.isCardNumberValid.value = true

            } else {
                screenState.isCardNumberValid.value = false
            }
        }
    }
}
