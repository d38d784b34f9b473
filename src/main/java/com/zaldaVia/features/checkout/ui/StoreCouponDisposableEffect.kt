package com.zaldaVia.features.checkout.ui

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel

internal class StoreCouponDisposableEffect(
    val cartViewModel: EPCartViewModel,
    val cartObserver: Observer<CartEvent>,
    val lifecycleOwner: LifecycleOwner,
    val context: Context,
    val promoCodeErrorMessage: MutableState<String>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // observeForever keeps delivering while lifecycleOwner is stopped; the returned
        // PromoCodeDisposable removes it.
        cartViewModel.storeEvent.observeForever(cartObserver)
        // Bound to lifecycleOwner, so this observer goes when that lifecycle is destroyed, not on
        // dispose.
        cartViewModel.errorEvent.observe(
            lifecycleOwner,
            Observer(StoreCouponErrorHandler(context))
        )
        return PromoCodeDisposable(promoCodeErrorMessage, cartViewModel, cartObserver)
    }
}
