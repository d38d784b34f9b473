/*
 * Effect result that removes the screen state's observers when the effect is disposed.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.runtime.DisposableEffectResult

class DiscoveryFragmentContentDisposable(val screenState:DiscoveryProductScreenState): DisposableEffectResult {
    override fun dispose() {
        screenState.removeObservers()
    }
}
