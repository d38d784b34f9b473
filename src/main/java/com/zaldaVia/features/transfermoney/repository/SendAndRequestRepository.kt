/*
 * Loads recent transactions inside advancedApiCall. It unpacks the landing view model's
 * query-parameter object into the separate arguments the service expects. Unlike the other
 * repositories here, it has no base class.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.UpiRecentTxnResponse
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendAndRequestLandingViewModel
import com.zaldaVia.model.GenericResponse

class SendAndRequestRepository(private val transferMoneyService: TransferMoneyService) {

    suspend fun getRecentTransactions(queryParams: SendAndRequestLandingViewModel.RecentTransactionQueryParams)
            : ApiResult<ResultType<GenericResponse<UpiRecentTxnResponse>>> {
        return advancedApiCall {
            // The order must match recentTxns: page, then size, then search string, then
            // transaction type. Swapping page and size would compile but send wrong values.
            transferMoneyService.recentTxns(queryParams.page, queryParams.size, queryParams.searchString, queryParams.txnType)
        }
    }

}
