/*
 * Clears the search: resets the shared text field value to empty text first, then tells the screen
 * state that clearing was requested.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ClearSearchAction(
    private val screenState: StoreSearchScreenState,
    private val textFieldValueState: MutableState<TextFieldValue>
) : Function0<Unit> {
    override fun invoke() {
        textFieldValueState.value = TextFieldValue(text = "")
        screenState.onClearSearchClicked()
    }
}
