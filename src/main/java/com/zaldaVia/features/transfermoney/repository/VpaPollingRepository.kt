/*
 * Sends a VPA polling validation request through TransferMoneyService, running the call inside
 * advancedApiCall so callers get the service's response wrapped in an ApiResult.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.ValidateVpaRequest
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.model.GenericResponse

open class VpaPollingRepository(private val transferMoneyService: TransferMoneyService) {

    suspend fun validateVpaPolling(validateVpaRequest: ValidateVpaRequest): ApiResult<ResultType<GenericResponse<ValidateVpaResponse>>> =
        advancedApiCall {
            // The request object is passed to the service unchanged.
            transferMoneyService.validateVpaPolling(validateVpaRequest)
        }
}
