/*
 * Handles Backspace on the expiry field. Deleting right after an automatically inserted slash
 * removes both the slash and the digit before it. Both the screen state and the field value are
 * updated, so they stay in step.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class ExpiryBackspaceHandler(
    private val screenState: AddVirtualCardScreenState,
    private val expiryDateState: MutableState<TextFieldValue>
) : (KeyEvent) -> Boolean {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.key == Key.Backspace) {
            // Drop the automatically added separator together with the digit before it
            if (screenState.expiryDate.value.length == 3
                && screenState.expiryDate.value.contains('/')
                && screenState.removeAddedSeparator.value
            ) {
                // For example "12/" becomes "1", and the cursor is placed after the remaining
                // digit; all other text is left for the normal deletion to handle.
                val updatedValue = screenState.expiryDate.value.take(1)
                screenState.expiryDate.value = screenState.expiryDate.value.take(1)
                expiryDateState.value = TextFieldValue(
                    text = updatedValue,
                    selection = TextRange(updatedValue.length)
                )
            }
            // Every Backspace returns true, marking the event handled whether or not the text
            // changed; all other keys return false.
            return true
        }
        return false
    }
}
