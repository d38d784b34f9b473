/*
 * Retrofit API for creating referral links and reading referral earnings, registered customers,
 * top benefits and offers. Each suspend call returns the raw Response wrapping a GenericResponse,
 * so HTTP error codes arrive as values that callers must check rather than as exceptions.
 */
package com.zaldaVia.features.referral.data.network

import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.referral.data.network.response.ReferralEarningHistoryResponse
import com.zaldaVia.features.referral.data.network.response.ReferralLinkResponse
import com.zaldaVia.features.referral.data.network.response.RegisteredUsersResponse
import com.zaldaVia.features.referral.model.ReferralLinkRequest
import com.zaldaVia.features.rewards.data.network.response.OffersResponse
import com.zaldaVia.model.GenericResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ReferralService {
    @POST("/v2/referral/generate")
    suspend fun generateReferralLink(@Body request: ReferralLinkRequest): Response<GenericResponse<ReferralLinkResponse>>

    @GET("/v1/raltevo-dost/my-earnings")
    suspend fun getReferralEarningHistory(): Response<GenericResponse<List<ReferralEarningHistoryResponse>>>

    @GET("/v1/raltevo-dost/registered-customers")
    suspend fun getRegisteredUsers(): Response<GenericResponse<RegisteredUsersResponse>>

    /**
     * Paths with a leading slash resolve from the host root and replace any path in the base URL.
     * This path and the next have no leading slash, so they are appended to the base URL's path.
     */
    @GET("v2/user/app-static/top-benefits/{type}")
    suspend fun getDOFTopAndHealthBenefits(@Path("type") type: String): Response<GenericResponse<DOFTopBenefitsResponse>>

    @GET("v4/offers/{type}")
    suspend fun getOffers(@Path("type") type: String): Response<GenericResponse<OffersResponse>>
}
