/*
 * Stores each first-name edit; non-empty text clears the error, but empty text never sets it.
 */
package com.zaldaVia.features.store.ui.account

fun firstNameChanged(screenState: MyAccountScreenState, newValue: String) {
    screenState.firstNameState.value = newValue
    if (newValue.length > 0) {
        screenState.errorFirstName.value = false
    }
}
