/*
 * DisposableEffect cleanup that removes the lifecycle observer when the effect leaves composition
 * or restarts, so it receives no further events.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class TransferMoneyTilesDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
