/*
 * Keyboard Done handler for a bill field: text shorter than the minimum length sets the error flag
 * and leaves the keyboard open, while valid text clears the error, revalidates the screen state
 * and hides the keyboard.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState

class BillFieldKeyboardDoneAction(
    private val textValue: MutableState<String>,
    private val fieldInfo: FieldInfo?,
    private val isTxtError: MutableState<Boolean>,
    private val screenState: RechargeFetchBillState,
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // With minLength 10, a 9-character entry is flagged and 10 characters pass; a null
        // fieldInfo gives a minimum of 0, so any text passes.
        if (textValue.value.length < (fieldInfo?.minLength ?: 0)) {
            isTxtError.value = true
        } else {
            isTxtError.value = false
            screenState.validate()
            keyboardController?.hide()
        }
    }
}
