/*
 * Sealed set of three outcomes: a checkout response, an out-of-stock message, or an empty-cart
 * signal with no payload.
 */
package com.zaldaVia.features.checkout.event

import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse

sealed class StoreAddressEvent {
    data class OnCheckoutResponseSuccess(val response: EPCheckoutResponse) : StoreAddressEvent()

    data class OnProductOutOfStock(val message: String) : StoreAddressEvent()

    object OnEmptyCartReceived : StoreAddressEvent()
}
