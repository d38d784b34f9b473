/*
 * Keyboard Next handler that applies the same minimum-length check as the Done action but, on
 * success, moves focus to the next field down instead of revalidating.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

import com.zaldaVia.features.billpayments.model.FieldInfo

class BillFieldKeyboardNextAction(
    private val textValue: MutableState<String>,
    private val fieldInfo: FieldInfo?,
    private val isTxtError: MutableState<Boolean>,
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        if (textValue.value.length < (fieldInfo?.minLength ?: 0)) {
            isTxtError.value = true
        } else {
            isTxtError.value = false
            // Focus stays on the field while the error is shown, so the entry can be corrected
            // there.
            focusManager.moveFocus(FocusDirection.Down)
        }
    }
}
