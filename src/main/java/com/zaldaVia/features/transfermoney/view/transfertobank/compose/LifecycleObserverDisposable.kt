/*
 * Unregisters a LifecycleEventObserver from its Lifecycle when the owning DisposableEffect is
 * disposed, so lifecycle callbacks stop reaching it.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
