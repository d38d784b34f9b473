package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController

/** Hides the software keyboard when a controller is available. */
@OptIn(ExperimentalComposeUiApi::class)
class ActivatePhysicalCardHideKeyboard(private val keyboardController: SoftwareKeyboardController?) : () -> Unit {
  override operator fun invoke() {
    // With a null controller this does nothing instead of throwing.
    keyboardController?.hide()
  }
}
