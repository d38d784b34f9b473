/*
 * Validates a scanned QR string by passing the request to the transfer service inside
 * advancedApiCall. The class is open so that ScanAndPayRepository can extend it. It in turn
 * extends VpaPollingRepository and hands it the same service.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.ValidateQrRequest
import com.zaldaVia.features.transfermoney.model.ValidateQrResponse
import com.zaldaVia.model.GenericResponse

open class ScanQRRepository(private val transferMoneyService: TransferMoneyService) :
    VpaPollingRepository(transferMoneyService) {

    suspend fun validateQR(request: ValidateQrRequest): ApiResult<ResultType<GenericResponse<ValidateQrResponse>>> {
        return advancedApiCall {
            // The request is forwarded unchanged.
            transferMoneyService.validateQRString(request)
        }
    }

}
