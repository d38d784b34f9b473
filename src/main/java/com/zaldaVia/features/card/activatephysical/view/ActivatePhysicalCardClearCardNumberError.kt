/*
 * Callable usable as a () -> Unit callback; each call writes an empty string into the screen
 * state's card number error message.
 */
package com.zaldaVia.features.card.activatephysical.view

import com.zaldaVia.features.card.activatephysical.state.ActivatePhysicalCardScreenState

class ActivatePhysicalCardClearCardNumberError(private val screenState: ActivatePhysicalCardScreenState) : () -> Unit {
  override operator fun invoke() {
    screenState.cardNumberErrorMessage.value = ""
  }
}
