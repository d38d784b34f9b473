/*
 * Undoes the two registrations made by RechargeLandingEffect when the effect leaves composition,
 * so neither observer keeps receiving calls for a screen that is gone.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

class RechargeLandingDisposable(
    private val billPaymentViewModel: BillPaymentViewModel,
    private val eventObserver: Observer<BillPaymentEvent>,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // This pairs with observeForever, which has no owner to detach it automatically, and it is
        // harmless if no resume ever attached the observer.
        billPaymentViewModel.event.removeObserver(eventObserver)
        lifecycle.removeObserver(observer)
    }
}
