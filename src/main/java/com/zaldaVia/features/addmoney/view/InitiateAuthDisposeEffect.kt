/*
 * When the Compose effect leaves composition, removes the given observer from the lifecycle so it
 * no longer receives lifecycle events.
 */
package com.zaldaVia.features.addmoney.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class InitiateAuthDisposeEffect(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
