/*
 * Sends the e-pharmacy checkout request through the service. getCartCheckOut wraps the call in
 * safeApiCall, so callers receive a ResultType holding either the
 * GenericResponse<EPCheckoutResponse> or an error state rather than the raw service result.
 */
package com.zaldaVia.features.checkout.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.api.request.PharmacyCheckOutRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.model.GenericResponse

class StoreAddressRepository constructor (
    private val ePharmacyService: EPharmacyService
        ) {
            suspend fun getCartCheckOut(request: PharmacyCheckOutRequest): ResultType<GenericResponse<EPCheckoutResponse>> {
                return safeApiCall {
                    ePharmacyService.getCheckOut(request)
                }
            }
}
