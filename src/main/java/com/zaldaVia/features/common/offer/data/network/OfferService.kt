/*
 * Retrofit service that fetches the marketing banners for one type, returning the raw HTTP
 * response.
 */
package com.zaldaVia.features.common.offer.data.network

import com.zaldaVia.features.common.offer.data.network.response.MarketingResponse
import com.zaldaVia.model.GenericResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface OfferService {
    /**
     * For example, type "service-home" requests v1/user/marketing-banners/service-home.
     */
    @GET("v1/user/marketing-banners/{type}")
    suspend fun getOffers(
        @Path("type") type: String
    ): Response<GenericResponse<MarketingResponse>>
}
