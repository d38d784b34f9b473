/*
 * Focus listener for a bill field that copies focus into shared state and, when focus is lost,
 * checks the entered text against the field's minimum length.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import com.zaldaVia.features.billpayments.model.FieldInfo

class BillFieldFocusAction(
    private val isFocused: MutableState<Boolean>,
    private val textValue: MutableState<String>,
    private val isTxtError: MutableState<Boolean>,
    private val fieldInfo: FieldInfo?
) : (FocusState) -> Unit {

    override fun invoke(it: FocusState) {
        isFocused.value = it.isFocused
        if (!it.isFocused) {
            // Empty text leaves the error flag as it was, and a null fieldInfo means a minimum of
            // 0, so no error is raised.
            if (textValue.value.isNotEmpty()) {
                isTxtError.value = textValue.value.length < (fieldInfo?.minLength ?: 0)
            }
        }
    }
}
