/*
 * Wraps each rewards network call in safeApiCall, so callers get a ResultType instead of a raw
 * response. Each method is a suspend function that forwards straight to RewardsService. The only
 * value built here is the offers tag list.
 */
package com.zaldaVia.features.rewards.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.rewards.data.network.RewardsService
import com.zaldaVia.features.rewards.data.network.response.RaltevoPointsResponse
import com.zaldaVia.features.rewards.data.network.response.OffersResponse
import com.zaldaVia.features.walletStatement.model.NewTransactionRequest
import com.zaldaVia.features.walletStatement.model.NewTransactionResponse
import com.zaldaVia.model.GenericResponse

class RewardsRepository(private val rewardsService: RewardsService) {

    suspend fun getRaltevoPoints(): ResultType<GenericResponse<List<RaltevoPointsResponse>>> =
        safeApiCall { rewardsService.getRaltevoPoints() }

    // Comma-separated tag names of the offers to fetch
    suspend fun getOffers(): ResultType<GenericResponse<OffersResponse>> =
        safeApiCall {
            rewardsService.getOffers(
                buildString {
                    append(APP_GAMES)
                    append(",")
                    append(APP_GAMES_VIDEO)
                    append(",")
                    append(APP_RALTEVO_DOST)
                    append(",")
                    append(APP_RALTEVO_CASH_USE)
                }
            )
        }


    /**
     * Passes the caller's request unchanged to getWalletTransactions and returns the wrapped
     * response.
     */
    suspend fun getWalletTransaction(
        newTransactionRequest: NewTransactionRequest
    ): ResultType<GenericResponse<NewTransactionResponse>> =
        safeApiCall { rewardsService.getWalletTransactions(newTransactionRequest) }

}
