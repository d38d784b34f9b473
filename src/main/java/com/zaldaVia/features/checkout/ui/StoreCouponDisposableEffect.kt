/*
 * Effect body that wires cart and error events for the store coupon UI and returns the matching
 * teardown. Cart events reach cartObserver through observeForever, and errors go to a
 * StoreCouponErrorHandler that is bound to lifecycleOwner. The returned onDispose removes the
 * error observer, then runs PromoCodeDisposable to clear promo-code state and detach the cart
 * observer.
 */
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
        // observeForever keeps delivering while lifecycleOwner is stopped; PromoCodeDisposable
        // removes it on dispose.
        cartViewModel.storeEvent.observeForever(cartObserver)
        // Bound to lifecycleOwner, and also removed on dispose.
        val errorObserver = Observer(StoreCouponErrorHandler(context))
        cartViewModel.errorEvent.observe(
            lifecycleOwner,
            errorObserver
        )
        // Built before onDispose so the cleanup captures the same cartObserver that was registered
        // above.
        val promoCodeDisposable = PromoCodeDisposable(promoCodeErrorMessage, cartViewModel, cartObserver)
        return effectScope.onDispose {
            cartViewModel.errorEvent.removeObserver(errorObserver)
            promoCodeDisposable.dispose()
        }
    }
}
