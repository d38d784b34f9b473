/*
 * Declares the closed set of store payment outcomes: bank and checkout results carry their
 * response, a VPA failure carries a message, and the other cases carry no data.
 */
package com.zaldaVia.features.checkout.viewmodel

import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse

/**
 * Being sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class StorePaymentEvent {
    data class GetBankApiSuccess(val response: GetBankResponse) : StorePaymentEvent()
    data class OnCheckoutResponseReceived(val response: EPCheckoutResponse) : StorePaymentEvent()
    object OnAddToCartSuccess : StorePaymentEvent()
    object OnValidateVPASuccess : StorePaymentEvent()
    data class OnValidateVPAFailed(val message: String) : StorePaymentEvent()
    object OnValidateTokenSuccess : StorePaymentEvent()
    object OnValidateTokenFailed : StorePaymentEvent()
}
