/*
 * Process-wide singleton that holds the last balance response it was given; passing null clears
 * it.
 */
package com.zaldaVia.features.common.walletdof.cache

import com.zaldaVia.core.data.network.response.BalanceResponse

object WalletDOFCache {
    private var balanceResponse: BalanceResponse? = null

     fun updateBalanceResponse(balanceResponse: BalanceResponse?) {
        this.balanceResponse = balanceResponse
    }
}
