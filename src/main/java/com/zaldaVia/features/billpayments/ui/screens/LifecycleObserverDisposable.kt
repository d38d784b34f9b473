/*
 * Removes the given observer from its lifecycle when Compose disposes the effect, so lifecycle
 * events stop reaching a composition that has left.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
