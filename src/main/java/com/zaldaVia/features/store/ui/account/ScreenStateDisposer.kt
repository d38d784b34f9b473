/*
 * Stops a screen state's LiveData observation when Compose disposes the effect that returned this
 * result.
 */
package com.zaldaVia.features.store.ui.account

import androidx.compose.runtime.DisposableEffectResult

internal class ScreenStateDisposer(private val screenState: StoreAccountScreenState) :
    DisposableEffectResult {

    override fun dispose() {
        screenState.removeObservers()
    }
}
