/*
 * Runs as a Compose disposable effect that ties recent-recharge loading to the screen lifecycle.
 * It registers a lifecycle observer that, on each resume, attaches the shared event observer to
 * the view model and asks it to reload recharges for rechargeType. It then hands both observers to
 * RechargeLandingDisposable, which removes them on dispose.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

internal class RechargeLandingEffect(
    private val lifecycle: Lifecycle,
    private val billPaymentViewModel: BillPaymentViewModel,
    private val eventObserver: Observer<BillPaymentEvent>,
    private val rechargeType: String,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // On every resume, listen for view model events and reload the recent recharges.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Re-adding the same observer on a later resume leaves a single registration,
                // because LiveData ignores an observer that is already attached forever.
                billPaymentViewModel.event.observeForever(eventObserver)
                billPaymentViewModel.getRecentRecharges(rechargeType)
            }
        }
        // addObserver replays events up to the current state, so an already resumed lifecycle gets
        // ON_RESUME at once and loads immediately.
        lifecycle.addObserver(observer)
        return RechargeLandingDisposable(billPaymentViewModel, eventObserver, lifecycle, observer)
    }
}
