/*
 * Retrofit service with one suspend GET on v1/user/customer-support that returns the raw Response,
 * so callers check its status themselves.
 */
package com.zaldaVia.features.support.data.network

import com.zaldaVia.features.support.data.network.response.SupportResponse
import com.zaldaVia.model.GenericResponse
import retrofit2.Response
import retrofit2.http.GET

interface SupportService {
    @GET("v1/user/customer-support")
    suspend fun getSupportTiles(): Response<GenericResponse<SupportResponse>>
}
