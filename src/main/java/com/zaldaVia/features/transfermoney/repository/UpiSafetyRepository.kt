/*
 * Retrieves the UPI safety video URL from the transfer service, wrapping the no-argument call in
 * advancedApiCall so that callers receive an ApiResult. It keeps no state beyond the injected
 * service.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.SafetyVideoUrlResponse
import com.zaldaVia.model.GenericResponse

class UpiSafetyRepository(private val transferMoneyService: TransferMoneyService) {

    suspend fun getSafetyUrl()
            : ApiResult<ResultType<GenericResponse<SafetyVideoUrlResponse>>> {
        return advancedApiCall {
            transferMoneyService.getSafetyUrl()
        }
    }

}
