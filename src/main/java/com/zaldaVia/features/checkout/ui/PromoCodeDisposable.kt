/*
 * Cleanup for the promo-code effect that clears the error message, typed code and selected code
 * states, then stops cart events from reaching cartObserver.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel

class PromoCodeDisposable(
    private val promoCodeErrorMessage: MutableState<String>,
    private val cartViewModel: EPCartViewModel,
    private val cartObserver: Observer<CartEvent>
) : DisposableEffectResult {
    override fun dispose() {
        promoCodeErrorMessage.value = ""
        promoCodeValue.value = ""
        selectedPromoCode.value = ""
        // Needed because the observer is added with observeForever, which no lifecycle removes.
        cartViewModel.storeEvent.removeObserver(cartObserver)
    }
}
