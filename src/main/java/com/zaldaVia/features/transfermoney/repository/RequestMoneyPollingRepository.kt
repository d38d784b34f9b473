/*
 * Fetches steps and checks UPI collect status through TransferMoneyService, keeping no state
 * between calls.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService

class RequestMoneyPollingRepository(
    private val transferMoneyService: TransferMoneyService
) {

    suspend fun getSteps() =
        advancedApiCall {
            transferMoneyService.getSteps()
        }

    /**
     * Each invocation makes one status request; any repeating is left to the caller.
     */
    suspend fun upiCollectPolling(txnCode: String) =
        safeApiCall {
            transferMoneyService.upiCollectPolling(txnCode)
        }

}
