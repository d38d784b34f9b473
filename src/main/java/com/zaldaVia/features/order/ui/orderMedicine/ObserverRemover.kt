/*
 * Bottom sheet disposal hook that tells the shared screen state to remove its observers.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.runtime.DisposableEffectResult

private class ObserverRemover(private val screenState: OrderMedicineScreenState) :
    DisposableEffectResult {
    override fun dispose() {
        screenState.removeObserver()
    }
}
