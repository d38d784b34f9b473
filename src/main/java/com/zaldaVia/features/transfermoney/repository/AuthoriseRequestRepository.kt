/*
 * Forwards three transfer-money service calls: acting on a collect request, listing authorize
 * requests, and polling a UPI payment by its transaction code. Each call is passed as a lambda to
 * advancedApiCall, so the request runs when that helper invokes it. The class keeps no state
 * beyond the injected service.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.CollectActionRequest

class AuthoriseRequestRepository(
    private val transferMoneyService: TransferMoneyService
) {

    suspend fun collectAction(
        request: CollectActionRequest
    ) = advancedApiCall(apiCall = {
        transferMoneyService.collectAction(
            request
        )
    })

    suspend fun getAuthorizeRequests() = advancedApiCall(apiCall = {
        transferMoneyService.getAuthorizeRequests()
    })

    suspend fun upiPayPolling(txnCode: String) = advancedApiCall(apiCall = {
        transferMoneyService.upiPayPolling(txnCode)
    })
}
