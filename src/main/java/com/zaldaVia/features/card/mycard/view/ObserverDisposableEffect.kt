/*
 * Acts as cleanup for a Compose DisposableEffect. When the effect is disposed, it detaches the
 * screen state's observer and then removes the given observer from the lifecycle.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState

internal class ObserverDisposableEffect(
    private val screenState: MyRaltevoCardScreenState,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        screenState.removeObserver()
        lifecycle.removeObserver(observer)
    }
}
