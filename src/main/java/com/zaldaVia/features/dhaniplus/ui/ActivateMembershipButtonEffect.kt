/*
 * Ties a cart view model's event and error streams to observers while a Compose disposable effect
 * is active. Invoking an instance registers the supplied cart-event observer and an inline error
 * observer, both against the lifecycle owner currently held in the State. The returned result
 * removes the observers again on dispose.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * Implementing the effect function type lets an instance be passed wherever a
 * DisposableEffectScope lambda is expected.
 */
class ActivateMembershipButtonEffect (private val cartViewModel: EPCartViewModel,
                                      private val updatedLifecycleOwner: State<LifecycleOwner>,
                                      private val cartEventObserver: Observer<CartEvent>,
                                      private val context: Context,
                                      private val appUtils: AppUtils,
                                      private val appPreferences: AppPreferences,
                                      private val retrofitUtils: RetrofitUtils

) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        cartViewModel.event
            .observe(updatedLifecycleOwner.value, cartEventObserver)
        // A new error observer is created on each invoke, and every error event goes to
        // handleStoreApiError.
        cartViewModel.errorEvent.observe(
            updatedLifecycleOwner.value,
            Observer<ErrorEvent> { event ->
                handleStoreApiError(event, context, appUtils, appPreferences, retrofitUtils)
            })
        // Detach both observers when the effect leaves the composition
        return object : DisposableEffectResult {
            override fun dispose() {
                // removeObservers drops every observer bound to this owner on the stream, not just
                // those added here.
                cartViewModel.event.removeObservers(updatedLifecycleOwner.value)
                cartViewModel.errorEvent.removeObservers(updatedLifecycleOwner.value)
            }
        }
    }
}
