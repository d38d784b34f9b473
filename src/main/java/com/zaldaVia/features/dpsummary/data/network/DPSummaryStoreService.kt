/*
 * Declares one Retrofit GET for savings data, which the module builds on the pharmacy base URL.
 */
package com.zaldaVia.features.dpsummary.data.network

import com.zaldaVia.features.dpsummary.model.DPSavingsResponse
import com.zaldaVia.model.GenericResponse
import retrofit2.Response
import retrofit2.http.GET

interface DPSummaryStoreService {

    @GET("api/v2/order/dp-savings")
    suspend fun getDPSavings(): Response<GenericResponse<DPSavingsResponse>>

}
