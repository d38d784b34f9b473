/*
 * DisposableEffect result that calls the screen state's removeObserver when the effect is
 * disposed.
 */
package com.zaldaVia.features.store.ui.pincode

import androidx.compose.runtime.DisposableEffectResult

class ScreenStateDisposable(private val screenState: PinCodeBottomSheetDiscoveryState) :
    DisposableEffectResult {
    override fun dispose() = screenState.removeObserver()
}
