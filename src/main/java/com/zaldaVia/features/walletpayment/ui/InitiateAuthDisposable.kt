/*
 * Unregisters the given observer from the lifecycle when the Compose disposable effect ends, so
 * the observer stops getting lifecycle events.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class InitiateAuthDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) :
    DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
