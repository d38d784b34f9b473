/*
 * Sealed set of cart outcomes: data classes carry an API response or a message string, while
 * objects mark results that have no payload. Because the class is sealed, a `when` over CartEvent
 * can cover every case without an else branch.
 */
package com.zaldaVia.features.checkout.event

import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.checkout.api.response.PharmacyQuotationResponse
import com.zaldaVia.features.store.api.response.CartCountApiResponse
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse

sealed class CartEvent {
    data class OnCartResponseSuccess(val response: EPharmacyCartResponse) : CartEvent()
    data class OnCheckoutResponseSuccess(val response: EPCheckoutResponse) : CartEvent()
    data class OnQuotationResponseSuccess(val response: PharmacyQuotationResponse) : CartEvent()
    /**
     * The payload is typed Any, so a receiver gets no compile-time shape for it and must check its
     * type before reading it.
     */
    data class OnQuotationProductRemoveSuccess(val response: Any) : CartEvent()
    data class OnCartCountReceived(val response: CartCountApiResponse) : CartEvent()
    /**
     * Outcomes without a payload are singleton objects, so one shared instance is reused and can
     * be matched with is or equality.
     */
    object OnCartProductRemoveSuccess : CartEvent()
    object OnCartRemoveMultipleProductSuccess : CartEvent()
    object OnAllProductAddedToCartSuccess : CartEvent()
    object OnCartProductAddedSuccess : CartEvent()
    data class OnNoActiveStockProductFound(val message: String) : CartEvent()
    object OnEmptyCartReceived : CartEvent()
    data class OnProductOutOfStock(val message: String) : CartEvent()
    object OnDefaultPincodeSet : CartEvent()
    data class OnDeleteAddressResponseSuccess(val message: String) : CartEvent()
    object OnTrackEmptyCart : CartEvent()
    data class OnProfileResponseSuccess(val data: PharmacyProfileResponse) : CartEvent()
}
