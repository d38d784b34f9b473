/*
 * Hides the software keyboard, if a controller exists, before running the close callback.
 */
package com.zaldaVia.features.store.ui.pincode

import androidx.compose.ui.platform.SoftwareKeyboardController

fun closePinCodeBottomSheet(
    keyboardController: SoftwareKeyboardController?,
    onClose: () -> Unit
) {
    keyboardController?.hide()
    onClose()
}
