/*
 * Declares the Retrofit endpoints for the wallet statement feature as suspend functions. Each
 * returns the raw HTTP Response with a GenericResponse envelope around its payload, so callers can
 * check the status before they read the body.
 */
package com.zaldaVia.features.walletStatement.api

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.walletStatement.model.NewTransactionRequest
import com.zaldaVia.features.walletStatement.model.NewTransactionResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.UserProfileResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GeneralWalletService {

    @GET("v3/user/profile")
    suspend fun getProfileInfo(): Response<GenericResponse<UserProfileResponse>>

    @POST("v3/api/wallet/transactions")
    suspend fun getWalletTransactions(@Body newTransactionRequest: NewTransactionRequest?): Response<GenericResponse<NewTransactionResponse>>

    @GET("v3/user/balance")
    suspend fun getWalletBalance(): Response<GenericResponse<BalanceResponse>>

    /**
     * Uses the same request and response types as the transactions call, but posts to a v2 path.
     */
    @POST("v2/api/wallet/transactions/email")
    suspend fun sendDownloadStatementRequest(@Body newTransactionRequest: NewTransactionRequest?): Response<GenericResponse<NewTransactionResponse>>
}
