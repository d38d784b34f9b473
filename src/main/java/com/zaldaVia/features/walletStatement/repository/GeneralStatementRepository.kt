/*
 * Passes profile, balance, transaction-list and download-statement calls through to
 * GeneralWalletService. Each call runs inside safeApiCall, and each function returns whatever
 * safeApiCall yields for it.
 */
package com.zaldaVia.features.walletStatement.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.features.walletStatement.api.GeneralWalletService
import com.zaldaVia.features.walletStatement.model.NewTransactionRequest

class GeneralStatementRepository(private val walletService: GeneralWalletService) {

    suspend fun getProfileInfo() = safeApiCall {
        walletService.getProfileInfo()
    }

    suspend fun getWalletBalance() = safeApiCall {
        walletService.getWalletBalance()
    }

    suspend fun getWalletTransaction(
        newTransactionRequest: NewTransactionRequest
    ) = safeApiCall {
        walletService.getWalletTransactions(
            newTransactionRequest
        )
    }

    /**
     * Takes the same request type as the transaction list, so one filled request can drive both
     * listing and downloading.
     */
    suspend fun sendDownloadStatement(
        newTransactionRequest: NewTransactionRequest
    ) = safeApiCall {
        walletService.sendDownloadStatementRequest(
            newTransactionRequest
        )
    }
}
