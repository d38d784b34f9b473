/*
 * Removes the bottom sheet state's observers when a DisposableEffect using this result leaves
 * composition.
 */
package com.zaldaVia.features.card.activateDigitalCard

import androidx.compose.runtime.DisposableEffectResult

class BottomSheetStateDisposeResult(private val bottomSheetState: CardActivationBottomSheetScreenState) :
  DisposableEffectResult {
  override fun dispose() {
    bottomSheetState.removeObservers()
  }
}
