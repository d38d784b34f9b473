/*
 * Stops the given observer from receiving the view model's events once Compose disposes the effect
 * that registered it, so it does not outlive the screen.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer

import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

class BillPaymentEventDisposable(
    private val billPaymentViewModel: BillPaymentViewModel,
    private val eventObserver: Observer<Any>
) : DisposableEffectResult {
    override fun dispose() {
        billPaymentViewModel.event.removeObserver(eventObserver)
    }
}
