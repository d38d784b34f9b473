/*
 * Models a closed set of events, each subclass carrying the payload of one success, error or
 * message, so a when over PharmacyHomeEvent can be exhaustive without an else branch.
 */
package com.zaldaVia.features.store.event

import com.zaldaVia.features.address.api.response.EPharmacyAddressesResponse
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.order.api.response.ScratchCardResponse
import com.zaldaVia.features.store.api.response.CheckPinCodeResponse
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse

sealed class PharmacyHomeEvent {
    /**
     * A single shared instance with no payload, so it compares equal only to itself.
     */
    object EmptyEvent : PharmacyHomeEvent()
    data class OnProfileResponseSuccess(val data: PharmacyProfileResponse) : PharmacyHomeEvent()
    data class OnCartResponseSuccess(val response: EPharmacyCartResponse) : PharmacyHomeEvent()
    /**
     * The addresses response is nullable, so a handler must cope with it being absent.
     */
    data class CustomerAddressSuccess(val addressesResponse: EPharmacyAddressesResponse?) : PharmacyHomeEvent()
    data class ShowBottomDialogPopUp(val message: String) : PharmacyHomeEvent()
    data class PinCodeSuccess(val checkPinCodeResponse: CheckPinCodeResponse?) :
        PharmacyHomeEvent()

    /**
     * Being a data class, two events with the same flag and scratch card data compare equal.
     */
    data class OnScratchCardDataReceivedSuccess(
        val isFromDeepLink: Boolean,
        val scratchCardData: ScratchCardResponse
    ) : PharmacyHomeEvent()

    /**
     * The error message may be null, so a handler needs its own fallback text.
     */
    data class OnScratchCardFailed(val errorMessage: String?) : PharmacyHomeEvent()
    data class OnScratchCardClaimSuccess(val scratchCard: ScratchCardResponse?) : PharmacyHomeEvent()

    data class OnProfileUpdatedSuccessfully(val message: String) : PharmacyHomeEvent()

    data class PinCodeErrorMessage(val errorMessage: String?) : PharmacyHomeEvent()

    data class CustomerProfileErrorMessage(val errorMessage: String?) : PharmacyHomeEvent()

}
