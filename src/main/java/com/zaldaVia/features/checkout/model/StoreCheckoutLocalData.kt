/*
 * Holds the latest checkout response as Compose state, so composables that read it recompose
 * whenever it is replaced.
 */
package com.zaldaVia.features.checkout.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse

class StoreCheckoutLocalData {
    private val _storeCheckoutResponse: MutableState<EPCheckoutResponse?> = mutableStateOf<EPCheckoutResponse?>(null)
    /**
     * Shown only as read-only State, so updateStoreCheckoutResponse is the one way to change the
     * value, which is null until the first update.
     */
    val storeCheckoutResponse: State<EPCheckoutResponse?> = _storeCheckoutResponse

    /**
     * Passing null clears the stored response.
     */
    fun updateStoreCheckoutResponse(checkoutResponse: EPCheckoutResponse?) {
        _storeCheckoutResponse.value = checkoutResponse
    }
}
