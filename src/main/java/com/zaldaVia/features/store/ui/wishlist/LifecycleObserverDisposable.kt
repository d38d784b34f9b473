/*
 * Ends a disposable effect by removing its lifecycle observer, so events stop reaching it once the
 * effect leaves composition.
 */
package com.zaldaVia.features.store.ui.wishlist

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
