/*
 * Builds the CVV change handler, which clears the CVV error flag as soon as any text is present.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

@Suppress("MagicNumber")
internal fun CvvChanged(data: AddCardViewData, focusManager: FocusManager) = object : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.isNotEmpty()){
            data.screenState.errorCVVNumber.value = false
        }
        // A fourth character is ignored and the stored value is kept. Exactly three characters
        // mark the CVV valid and move focus down.
        if (it.length <= 3) {
            data.screenState.cvvNumber.value = it
            if(it.length == 3) {
                focusManager.moveFocus(FocusDirection.Down)
                data.screenState.isCVVNumberValid.value = true
            } else{
                data.screenState.isCVVNumberValid.value = false
            }
        }
    }
}
