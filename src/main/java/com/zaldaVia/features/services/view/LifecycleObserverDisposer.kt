/*
 * Removes a lifecycle observer when a Compose DisposableEffect leaves composition, undoing the
 * matching addObserver made by its creator.
 */
package com.zaldaVia.features.services.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposer(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
