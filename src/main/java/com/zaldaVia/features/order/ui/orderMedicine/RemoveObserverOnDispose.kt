/*
 * Returned from a DisposableEffect so that screenState's observer is removed when the effect is
 * disposed.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.runtime.DisposableEffectResult

class RemoveObserverOnDispose(
    private val screenState: SavedPrescriptionScreenState,
) : DisposableEffectResult {

    override fun dispose() {
        screenState.removeObserver()
    }
}
