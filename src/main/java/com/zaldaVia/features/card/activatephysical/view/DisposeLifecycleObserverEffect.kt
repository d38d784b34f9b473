package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * A [DisposableEffectResult] implementation that removes a [LifecycleEventObserver]
 * from the given [Lifecycle] when disposed.
 *
 * It is used in combination with [DisposableEffect] to automatically clean up
 * lifecycle observers when a Composable leaves the composition.
 *
 * @property lifecycle The [Lifecycle] instance from which the observer should be removed.
 * @property observer The [LifecycleEventObserver] that was previously added.
 */
class DisposeLifecycleObserverEffect(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    /**
     * Called when the composition is disposed.
     * Removes the lifecycle observer.
     */
    override fun dispose() {
        // This must be the same observer instance that was added, or nothing is removed and it
        // keeps receiving events after the composable leaves.
        lifecycle.removeObserver(observer)
    }
}
