/*
 * Removes the observers a screen registered while it was composed. When the effect leaves
 * composition, it detaches one observer from the view model's event and another from a lifecycle.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer

import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class EventObserverDisposable(
    private val billPaymentViewModel: BillPaymentViewModel,
    private val eventObserver: Observer<Any?>,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    /**
     * Each removal targets the exact instance passed in, so callers must supply the same observers
     * they registered.
     */
    override fun dispose() {
        billPaymentViewModel.event.removeObserver(eventObserver)
        lifecycle.removeObserver(observer)
    }
}
