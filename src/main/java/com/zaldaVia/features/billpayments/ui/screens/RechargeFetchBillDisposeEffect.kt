/*
 * Cleanup returned from a disposable effect: when the composition leaves, it detaches both of the
 * screen state's observers and removes the lifecycle observer, so none of them outlive the screen.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState

class RechargeFetchBillDisposeEffect(
    private val screenState: RechargeFetchBillState,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        screenState.removeObserver()
        screenState.removeWalletDOFEventObserver()
        lifecycle.removeObserver(observer)
    }
}
