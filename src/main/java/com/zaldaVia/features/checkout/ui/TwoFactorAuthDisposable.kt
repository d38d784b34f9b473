/*
 * Dispose result that calls removeObservers on the two-factor bottom sheet state when the effect
 * leaves composition.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.DisposableEffectResult

class TwoFactorAuthDisposable(
    private val bottomSheetState: TwoFactorAuthBottomSheetState
) : DisposableEffectResult {
    override fun dispose() {
        bottomSheetState.removeObservers()
    }
}
