/*
 * Builds a key handler for the expiry field that, on Backspace, removes the slash that was added
 * automatically after the month. It reads and writes the shared screen state in `data.screenState`
 * and the text field value passed in as `expiryDateState`.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("MagicNumber")
internal fun CardExpiryBackspaceKey(
    data: AddCardViewData,
    expiryDateState: MutableState<TextFieldValue>
) = object : (KeyEvent) -> Boolean {

    override fun invoke(it: KeyEvent): Boolean {
        // Returns true for every Backspace event, whether or not a slash is removed, and false for
        // any other key.
        return if (it.key == Key.Backspace) {
            // Backspace on "MM/" drops the separator that was added automatically
            if (data.screenState.expiryDate.value.length == 3 && data.screenState.expiryDate.value.contains(
                    '/'
                ) && data.screenState.removeAddedSeparator.value
            ) {
                // For example, "12/" becomes "12", with the cursor placed after the remaining
                // characters.
                val subString = data.screenState.expiryDate.value.substring(0, 2)
                // Both the screen state string and the text field value are rewritten, so the two
                // stay in step.
                data.screenState.expiryDate.value = data.screenState.expiryDate.value.substring(0, 2)
                expiryDateState.value = TextFieldValue(subString, TextRange(subString.length))
            }
            true
        } else {
            false
        }
    }
}
