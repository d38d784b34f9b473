/*
 * Stores each last-name edit; any non-empty text clears the error, while empty text leaves it.
 */
package com.zaldaVia.features.store.ui.account

fun lastNameChanged(screenState: MyAccountScreenState, newValue: String) {
    screenState.lastNameState.value = newValue
    if (newValue.length > 0) {
        screenState.errorLastName.value = false
    }
}
