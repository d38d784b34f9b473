/*
 * Defines a closed set of events for the pharmacy cart, checkout, order placement and payment
 * steps: loading toggles, successful responses and error messages. Singleton objects mark outcomes
 * that carry no data, while data classes carry a response model or a message string. Because the
 * hierarchy is sealed, a `when` expression over it can cover every case without an else branch,
 * and adding a subclass makes such expressions fail to compile until the new case is handled.
 */
package com.zaldaVia.features.payment.event

import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.checkout.api.response.PharmacyQuotationResponse
import com.zaldaVia.features.checkout.api.response.PlaceOrderResponse
import com.zaldaVia.features.checkout.api.response.StorePgPollingResponse
import com.zaldaVia.features.order.api.response.OrderInvoiceResponse

sealed class EPharmacyPaymentEvent {
    object ShowLoading : EPharmacyPaymentEvent()

    object HideLoading : EPharmacyPaymentEvent()

    data class PlaceOrderErrorMessage(val message: String) : EPharmacyPaymentEvent()

    /**
     * The checkout payload is nullable, so a handler must cope with a missing body even though the
     * event reports success.
     */
    data class OnCheckoutResponseSuccess(val data: EPCheckoutResponse?) : EPharmacyPaymentEvent()

    data class OnCartResponseSuccess(val response: EPharmacyCartResponse) : EPharmacyPaymentEvent()

    /**
     * Pairs the possibly null order response with the add-money request, so a handler gets both in
     * one event.
     */
    data class PlaceOrderSuccess(
        val data: PlaceOrderResponse?,
        val addMoneyRequest: AddMoneyRequest
    ) : EPharmacyPaymentEvent()

    data class OnQuotationResponseSuccess(val response: PharmacyQuotationResponse) :
        EPharmacyPaymentEvent()

    object OnCartRemoveMultipleProductSuccess : EPharmacyPaymentEvent()

    object OnValidateTokenSuccess : EPharmacyPaymentEvent()

    object OnValidateTokenFailed : EPharmacyPaymentEvent()

    object OnCartProductRemoveSuccess : EPharmacyPaymentEvent()

    object OnCartProductAddedSuccess : EPharmacyPaymentEvent()

    object OnDefaultPincodeSet : EPharmacyPaymentEvent()

    object OnTrackEmptyCart : EPharmacyPaymentEvent()

    data class OnAddressNotFoundError(val errorMessage: String) : EPharmacyPaymentEvent()

    data class RazorpayCallBackSuccess(val response: RazorPayCallBackResponse) :
        EPharmacyPaymentEvent()

    /**
     * The polling response is nullable here too, so success does not guarantee a body.
     */
    data class PgPollingSuccess(val response: StorePgPollingResponse?) : EPharmacyPaymentEvent()

    /**
     * Carries no message, unlike the other error events, so a handler has no server text to show.
     */
    object PgPollingError : EPharmacyPaymentEvent()

    /**
     * The result arrives as a plain String rather than a response model.
     */
    data class OnBinTypeSuccess(val response: String) : EPharmacyPaymentEvent()

    data class OnDPInvoiceSuccess(val response: OrderInvoiceResponse) : EPharmacyPaymentEvent()

    object OnCardValidationSuccess : EPharmacyPaymentEvent()

    data class OnRaltevoWalletCardError(val message: String) : EPharmacyPaymentEvent()

    data class OnInactiveBinCardError(val message: String) : EPharmacyPaymentEvent()

    data class InvalidMPin(val message: String) : EPharmacyPaymentEvent()

    data class MpinLockedScreen(val message: String) : EPharmacyPaymentEvent()
}
