/*
 * Declares Retrofit GET endpoints for wallet balances: the corporate balance comes back as a list
 * and the user balance as one object. Callers get the raw Response and must check its status and
 * unwrap the body themselves.
 */
package com.zaldaVia.features.home.data.network

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.rewards.data.network.response.RaltevoPointsResponse
import com.zaldaVia.model.GenericResponse
import retrofit2.Response
import retrofit2.http.GET

interface HomeService {

    @GET("raltevo/v1/user/get-balance/corporate")
    suspend fun getCorporateWalletBalance(): Response<GenericResponse<List<RaltevoPointsResponse>>>

    @GET("v3/user/balance")
    suspend fun getWalletBalance(): Response<GenericResponse<BalanceResponse>>
}
