/*
 * Hides the software keyboard when the name field's keyboard action fires, and does nothing
 * without a controller.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

@Suppress("MagicNumber")
internal fun NameKeyboardHide(
    controller: SoftwareKeyboardController?
) = object : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        controller?.hide()
    }
}
