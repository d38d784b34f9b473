/*
 * Wraps the UPI money-moving calls to the transfer service, each inside advancedApiCall so that
 * results come back as ApiResult wrappers. It holds no state beyond the service, which it also
 * hands to VpaPollingRepository.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.CollectRequest
import com.zaldaVia.features.transfermoney.model.CollectResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.model.UpiPayRequest
import com.zaldaVia.features.transfermoney.model.UpiPayResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaRequest
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.model.GenericResponse

class SendMoneyUpiRepository(private val transferMoneyService: TransferMoneyService) :
    VpaPollingRepository(transferMoneyService) {

    /**
     * Sends a collect request, which asks for money instead of paying it.
     */
    suspend fun requestMoney(collectRequest: CollectRequest): ApiResult<ResultType<GenericResponse<CollectResponse>>> {
        return advancedApiCall {
            transferMoneyService.collectRequest(collectRequest)
        }
    }

    suspend fun upiPay(upiPayRequest: UpiPayRequest): ApiResult<ResultType<GenericResponse<UpiPayResponse>>> {
        return advancedApiCall {
            transferMoneyService.upiPay(upiPayRequest)
        }
    }

    /**
     * Fetches the status of one payment by its transaction code. Each call makes a single request,
     * so any repeating is up to the caller.
     */
    suspend fun upiPayPolling(txnCode: String): ApiResult<ResultType<GenericResponse<UpiPayPollingResponse>>> {
        return advancedApiCall {
            transferMoneyService.upiPayPolling(txnCode)
        }
    }

    suspend fun validateVpa(payeeAddress: String): ApiResult<ResultType<GenericResponse<ValidateVpaResponse>>> {
        return advancedApiCall {
            // Builds the request from the payee address with the fixed value "pay", so every
            // validation from this repository sends that value.
            transferMoneyService.validateVpa(ValidateVpaRequest(payeeAddress, "pay"))
        }
    }

}
