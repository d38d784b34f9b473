/*
 * Ends a lifecycle subscription when Compose disposes the effect that returned it, by removing the
 * held observer from the held lifecycle.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class SendToGroupDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
