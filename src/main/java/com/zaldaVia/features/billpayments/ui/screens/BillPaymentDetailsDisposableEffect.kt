/*
 * Acts as the cleanup result of a Compose DisposableEffect on the bill payment details screen:
 * when the effect leaves composition, dispose detaches the state's observers tied to the lifecycle
 * owner and to wallet DOF events, then removes the lifecycle event observer from the lifecycle.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentDetailState

class BillPaymentDetailsDisposableEffect(
    private val screenState: BillPaymentDetailState,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        screenState.removeObserver(lifecycleOwner)
        screenState.removeWalletDOFEventObserver()
        lifecycle.removeObserver(observer)
    }
}
