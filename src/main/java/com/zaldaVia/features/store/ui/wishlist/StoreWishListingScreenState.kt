package com.zaldaVia.features.store.ui.wishlist

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.ui.wishlist.model.StoreWishListingViewModel
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.utils.AppUtils

/**
 * Observers are registered when the object is built and are bound to lifecycleOwner. context must
 * be a DashboardActivity, or the cast throws when a count arrives.
 */
class StoreWishListingScreenState(
    private val lifecycleOwner : LifecycleOwner,
    private val context : Context,
    private val appUtils: AppUtils ,
    private val cartViewModel: EPCartViewModel,
    private val storeWishListingViewModel: StoreWishListingViewModel
) {
    val isRefreshing = mutableStateOf(false)
    val showShimmer = mutableStateOf(true)
    val wishListMessage = mutableStateOf("")

    init {
        initObservers()
    }
    private fun initObservers() {
        cartViewModel
            .event
            .observe(lifecycleOwner, Observer { it ->
                if (it is CartEvent.OnCartProductAddedSuccess) {
                    // An add or remove only asks for a new count. The badge changes when
                    // OnCartCountReceived comes back.
                    cartViewModel.getUserCartCount()
                } else if (it is CartEvent.OnCartProductRemoveSuccess) {
                    cartViewModel.getUserCartCount()
                } else if (it is CartEvent.OnCartCountReceived) {
                    // toInt truncates any fraction. A null count leaves both the stored value and
                    // the badge as they were.
                    val usercartcount = it.response.count?.toInt()
                    if (usercartcount != null) {
                        // Store the cart count locally and update the dashboard badge
                        appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                            "key_local_cart_count",
                            usercartcount.toString()
                        )
                        (context as DashboardActivity).updateCartCount(usercartcount)
                    }
                }
            })

        // Errors from both view models go through the same handler.
        cartViewModel.errorEvent.observe(lifecycleOwner, Observer {
            it.handleStoreApiError(context)
        })

        storeWishListingViewModel.errorEvent.observe(lifecycleOwner, Observer {
            it.handleStoreApiError(context)
        })
    }

    // Called by WishListingObserver: hands the observed value on to function.
    companion object {
        @JvmStatic fun onWishListChanged(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
