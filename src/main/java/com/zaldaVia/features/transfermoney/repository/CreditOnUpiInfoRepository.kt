/*
 * Fetches credit-on-UPI info by passing the service call as a lambda to advancedApiCall. It takes
 * no parameters and keeps no state.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService

class CreditOnUpiInfoRepository(
    private val transferMoneyService: TransferMoneyService
) {

    suspend fun getCreditOnUpiInfo() =
        advancedApiCall(apiCall = {
            transferMoneyService.getCreditOnUpiInfo()
        })
}
