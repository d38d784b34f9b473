/*
 * Handles edits of the expiry date field. Formatting is applied first, and then the length of the
 * incoming text decides validity. At five characters, such as "12/25", focus moves right.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

class ExpiryChangeHandler(
    private val expiryDateState: MutableState<TextFieldValue>,
    private val screenState: AddVirtualCardScreenState,
    private val focusManager: FocusManager
) : (TextFieldValue) -> Unit {

    override fun invoke(newExpiryDate: TextFieldValue) {
        handleCardExpiryDateFormatting(newExpiryDate, expiryDateState, screenState)
        // This checks the incoming text, not the formatted value; input longer than five
        // characters leaves isExpiryDateValid unchanged.
        if (newExpiryDate.text.length <= 5) {
            if (newExpiryDate.text.length == 5) {
                focusManager.moveFocus(FocusDirection.Right)
                screenState.isExpiryDateValid.value = true
            } else {
                screenState.isExpiryDateValid.value = false

            }
        }
    }
}
