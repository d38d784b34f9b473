/*
 * Undoes what a Compose disposable effect set up: when the effect is disposed, it detaches the
 * view model's event observer and a lifecycle event observer.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer

import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.TransferToBankViewModel

private class EventObserverDisposable(
    private val viewModel: TransferToBankViewModel,
    private val eventObserver: Observer<TransferMoneyEvent>,
    private val lifecycle: Lifecycle,
    private val lifecycleObserver: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Both observers are removed here; otherwise they would keep getting events after the screen
     * leaves composition.
     */
    override fun dispose() {
        viewModel.event.removeObserver(eventObserver)
        lifecycle.removeObserver(lifecycleObserver)
    }
}
