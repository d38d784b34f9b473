/*
 * Models the outcomes of address-related calls as a closed set of cases: a thrown failure, an
 * unsuccessful HTTP response, or a success carrying an added address, PIN details or config. Every
 * success payload is nullable.
 */
package com.zaldaVia.features.address.event

import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.api.response.EPharmacyPinDetailsResponse
import retrofit2.Response

sealed class PharmacyAddressEvent {
    /**
     * Wraps an exception thrown during a call, as opposed to a response that arrived.
     */
    data class APIError(val throwable: Throwable) : PharmacyAddressEvent()

    /**
     * Keeps the whole Retrofit response of any body type, so its status and error body stay
     * readable.
     */
    data class ResponseError(val response: Response<*>) : PharmacyAddressEvent()

    data class AddAddressResponseSuccess(val ePharmacyAddressResponse: EPharmacyAddressResponse?) :
        PharmacyAddressEvent()

    data class FetchPinDetailsResponseSuccess(val ePharmacyPinDetailsResponse: EPharmacyPinDetailsResponse?) :
        PharmacyAddressEvent()

    data class HandleConfigSuccess(val configResponseSuccess: ConfigResponse?) :
        PharmacyAddressEvent()
}
