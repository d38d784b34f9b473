/*
 * On disposal, this effect result detaches the wallet event observer and then the other observers
 * from the landing state.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.runtime.DisposableEffectResult
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyLandingState

/**
 * Disposable for cleaning up wallet and event observers.
 */
class ScreenStateDisposable(
    private val screenState: SendMoneyLandingState
) : DisposableEffectResult {
    /**
     * This runs when the owning DisposableEffect leaves composition or when its keys change.
     */
    override fun dispose() {
        screenState.removeWalletDOFEventObserver()
        screenState.removeObservers()
    }
}
