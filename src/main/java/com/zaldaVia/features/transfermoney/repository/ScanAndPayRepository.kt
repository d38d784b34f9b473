/*
 * Fetches recent payees from the transfer service inside advancedApiCall and returns the result as
 * an ApiResult. It extends ScanQRRepository and passes it the same service, so QR validation is
 * available here too.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.RecentPayeesResponse
import com.zaldaVia.model.GenericResponse

class ScanAndPayRepository(
    private val transferMoneyService: TransferMoneyService
) : ScanQRRepository(transferMoneyService) {

    suspend fun recentPayees(): ApiResult<ResultType<GenericResponse<RecentPayeesResponse>>> {
        return advancedApiCall {
            // The argument is fixed at 10, and callers have no way to change it.
            transferMoneyService.recentPayees(10)
        }
    }

}
