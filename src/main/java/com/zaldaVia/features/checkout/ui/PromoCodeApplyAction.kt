/*
 * Apply-button handler that, when the guard below passes, hides the soft keyboard and hands the
 * current promoCodeValue text to onApplyClicked.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class PromoCodeApplyAction(
    val promoCodeErrorMessage: MutableState<String>,
    val keyboardController: SoftwareKeyboardController?,
    val onApplyClicked: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Does nothing while an error is shown or while no code has been typed.
        if (promoCodeErrorMessage.value.isNullOrEmpty() && promoCodeValue.value.isNotEmpty()) {
            keyboardController?.hide()
            onApplyClicked(promoCodeValue.value)
        }
    }
}
