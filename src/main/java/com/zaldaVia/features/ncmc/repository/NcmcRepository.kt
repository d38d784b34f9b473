/*
 * Fetches account details, balance and top-up history from CardService, each wrapped in
 * advancedApiCall, so callers receive that wrapper's result type.
 */
package com.zaldaVia.features.ncmc.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.features.card.api.CardService

class NcmcRepository(private val cardService: CardService) {


    suspend fun getAccountDetails() =
        advancedApiCall {
            cardService.getNcmcAccountDetails()
        }

    /**
     * Unlike its neighbours, this calls the general getBalance endpoint rather than an Ncmc one.
     */
    suspend fun getBalanceResponse() =
        advancedApiCall {
            cardService.getBalance()
        }


    suspend fun getTopUpHistory() =
        advancedApiCall {
            cardService.getNcmcTopUpHistory()
        }

}
