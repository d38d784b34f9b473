/*
 * Wraps TransferMoneyService calls for the credit-on-UPI payment path and inherits the scan-QR
 * calls from ScanQRRepository, which gets the same service instance. Each suspend method runs a
 * single service call inside advancedApiCall or safeApiCall, and the two flow flags fixed at
 * construction reach only the tokenized-card lookup.
 */
package com.zaldaVia.features.transfermoney.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.transfermoney.data.network.TransferMoneyService
import com.zaldaVia.features.transfermoney.model.ConvenienceFeeRequest

class CreditOnUpiRepository(
    private val transferMoneyService: TransferMoneyService,
    private val isCreditOnUpiFlow:Boolean,
    private val isScanAndPayFlow:Boolean
    ) : ScanQRRepository(transferMoneyService) {

    suspend fun addMoney(request: AddMoneyRequest) =
        advancedApiCall {
            transferMoneyService.addMoney(request)
        }


    /**
     * The fee request pairs the caller's amount and nested request with the fixed type
     * "credit_on_upi".
     */
    suspend fun getConvenienceFee(amount: String,request: ConvenienceFeeRequest.CreditOnUpiFeeRequest) =
        safeApiCall {
            transferMoneyService.getConvenienceFee(
                ConvenienceFeeRequest(
                    amount,
                    "credit_on_upi",
                    request
                )
            )
        }

    /**
     * Both flags are set at construction, so one instance always queries with the same flow
     * combination.
     */
    suspend fun getTokenizedCards() = advancedApiCall {
        transferMoneyService.getTokenizedCards(
            isCreditOnUpiFlow,
            isScanAndPayFlow
        )
    }

}
