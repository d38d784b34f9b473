/*
 * Keeps the CVV state in step with its field. Any non-empty input clears the error flag, but only
 * values of up to three characters are stored and checked.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class CvvChangeHandler(
    private val screenState: AddVirtualCardScreenState,
    private val focusManager: FocusManager
) : (String) -> Unit {

    override fun invoke(newCvvNumber: String) {
        if (newCvvNumber.isNotEmpty()) {
            screenState.errorCVVNumber.value = false
        }
        // A fourth character is not stored, so cvvNumber keeps its earlier value; exactly three
        // characters mark the CVV valid and move focus down.
        if (newCvvNumber.length <= 3) {
            screenState.cvvNumber.value = newCvvNumber
            if (newCvvNumber.length == 3) {
                focusManager.moveFocus(FocusDirection.Down)
                screenState.isCVVNumberValid.value = true
            } else {
                screenState.isCVVNumberValid.value = false
            }
        }
    }
}
