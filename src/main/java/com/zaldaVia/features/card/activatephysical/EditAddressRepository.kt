/*
 * Fetches details for one pin code from CardService through safeApiCall, which hands the view
 * model a ResultType to branch on as Success or Error.
 */
package com.zaldaVia.features.card.activatephysical

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.card.api.CardService
import com.zaldaVia.features.card.model.PinCodeResponse
import com.zaldaVia.model.GenericResponse

class EditAddressRepository(private val service: CardService) {

    suspend fun getPinCodeDetails(pinCode: String): ResultType<GenericResponse<PinCodeResponse>> = safeApiCall {
        service.getPinCodeDetails(pinCode)
    }
}
