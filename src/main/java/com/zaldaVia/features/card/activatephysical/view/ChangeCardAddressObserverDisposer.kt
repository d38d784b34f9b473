package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.runtime.DisposableEffectResult
import com.zaldaVia.features.card.activatephysical.state.ChangeCardAddressState

/** Removes the screen state's observers when the effect leaves the composition. */
class ChangeCardAddressObserverDisposer(private val changeCardAddressScreenState: ChangeCardAddressState) : DisposableEffectResult {
  /**
   * Compose calls this when the effect leaves composition or its keys change, so observers do not
   * outlive the screen.
   */
  override fun dispose() {
    changeCardAddressScreenState.removeObservers()
  }
}
