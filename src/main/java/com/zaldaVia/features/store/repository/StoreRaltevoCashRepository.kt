/*
 * Exposes the store's cash, banner and referral server calls as suspend functions. Each one
 * forwards to a single EPharmacyService endpoint inside safeApiCall, so callers get a ResultType
 * wrapping the GenericResponse. The injected service is the only shared state, and no call depends
 * on another having run first.
 */
package com.zaldaVia.features.store.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.referral.data.network.response.ReferralScreenResponse
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.request.BannerRequest
import com.zaldaVia.features.store.api.response.RaltevoCashInfoResponse
import com.zaldaVia.features.store.api.response.Image
import com.zaldaVia.features.store.api.response.StoreTransactionsHistoryResponse
import com.zaldaVia.features.store.model.EPharmacyPagination
import com.zaldaVia.model.GenericResponse

class StoreRaltevoCashRepository constructor(
    private val ePharmacyService: EPharmacyService
) {


    /**
     * Both branches return the same response type, so the flag alone chooses earned or used
     * history. Page number and size pass through unchanged from the pagination object.
     */
    suspend fun getRaltevoCashTransactionList(
        showEarnedTransaction: Boolean,
        storePagination: EPharmacyPagination
    ):  ResultType<GenericResponse<StoreTransactionsHistoryResponse>> {
        return if (showEarnedTransaction) {
            safeApiCall {
                ePharmacyService.getRaltevoCashEarnedTransaction(storePagination.pageNumber, storePagination.pageSize)
            }
        } else {
            safeApiCall {
                ePharmacyService.getRaltevoCashUsedTransaction(storePagination.pageNumber, storePagination.pageSize)
            }
        }
    }

    suspend fun getBannerData(path: String):  ResultType<GenericResponse<List<Image>>> {
        return safeApiCall {
            // The request is built inside the safeApiCall block, so its construction runs as part
            // of the wrapped call.
            val request = BannerRequest(
                path = path
            )
            ePharmacyService.getBanners(request)
        }
    }

    suspend fun getRaltevoCashInfo(): ResultType<GenericResponse<RaltevoCashInfoResponse>> =
        safeApiCall { ePharmacyService.getRaltevoCashInfo() }

    suspend fun referAFriendInfo(): ResultType<GenericResponse<ReferralScreenResponse>> {
        return safeApiCall { ePharmacyService.referAFriendInfo() }
    }
}
