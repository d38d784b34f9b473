/*
 * Declares the Retrofit endpoints for rewards: a points balance fetch, a wallet transaction query
 * and an offers lookup. Each is a suspend call that returns the raw Response around a
 * GenericResponse, so callers check the HTTP status and body themselves.
 */
package com.zaldaVia.features.rewards.data.network

import com.zaldaVia.features.rewards.data.network.response.RaltevoPointsResponse
import com.zaldaVia.features.rewards.data.network.response.OffersResponse
import com.zaldaVia.features.walletStatement.model.NewTransactionRequest
import com.zaldaVia.features.walletStatement.model.NewTransactionResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.RetrofitUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RewardsService {

    @GET("raltevo/v1/user/get-balance/dhanipoints")
    suspend fun getRaltevoPoints(): Response<GenericResponse<List<RaltevoPointsResponse>>>

    @RetrofitUtils.ShapeSecure
    @POST("v2/api/wallet/transactions")
    suspend fun getWalletTransactions(@Body request: NewTransactionRequest?): Response<GenericResponse<NewTransactionResponse>>


    /**
     * The type argument fills the path segment, so getOffers("all") requests v4/offers/all.
     */
    @GET("v4/offers/{type}")
    suspend fun getOffers(@Path("type") type: String): Response<GenericResponse<OffersResponse>>

}
