/*
 * Hides the remove-confirmation prompt by setting its shared Boolean state to false.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState

class CartHideRemoveConfirmationAction(
    private val showRemoveConfirmation: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showRemoveConfirmation.value = false
    }
}
