/*
 * Returned from a DisposableEffect; when the effect leaves composition or its keys change, dispose
 * unregisters the observer from the lifecycle.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class ProfileObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
