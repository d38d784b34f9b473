/*
 * Removes one observer from the view model's event LiveData when the DisposableEffect that returns
 * this object leaves composition.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import com.zaldaVia.features.transfermoney.viewmodel.TransferToBankViewModel

private class EventOnlyObserverDisposable(
    private val viewModel: TransferToBankViewModel,
    private val eventObserver: Observer<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.event.removeObserver(eventObserver)
    }
}
