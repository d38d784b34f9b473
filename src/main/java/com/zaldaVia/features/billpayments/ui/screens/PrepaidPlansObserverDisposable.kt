/*
 * Unregisters, when the hosting effect is disposed, the two observers that were added to the bill
 * payment and wallet view models' event streams.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel

class PrepaidPlansObserverDisposable(
    val billPaymentViewModel: BillPaymentViewModel,
    val observer: Observer<*>,
    val walletViewModel: WalletDOFViewModel,
    val walletEventObserver: Observer<*>,
) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        // The observers are held as Observer<*> and cast to Observer<Any?> so removeObserver
        // accepts them.
        billPaymentViewModel.event.removeObserver(observer as Observer<Any?>)
        walletViewModel.event.removeObserver(walletEventObserver as Observer<Any?>)
    }
}
