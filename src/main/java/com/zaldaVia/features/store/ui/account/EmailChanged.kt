/*
 * Records each email edit in the screen state.
 */
package com.zaldaVia.features.store.ui.account

import com.zaldaVia.utils.StringUtils

fun emailChanged(screenState: MyAccountScreenState, newValue: String) {
    screenState.emailAddressState.value = newValue
    // Only clears the error; an empty or invalid edit leaves the flag unchanged.
    if (newValue.length > 0 && StringUtils.isValidEmail(
            screenState.emailAddressState.value
        )
    ) {
        screenState.errorEmail.value = false
    }
}
