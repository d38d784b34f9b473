/*
 * Defines the events the wallet view model sends to its observers: two user clicks with no
 * payload, and two balance updates carrying network response data.
 */
package com.zaldaVia.features.common.walletdof.viewmodel

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.rewards.data.network.response.RaltevoPointsResponse

sealed class WalletDOFEvent {

    //user clicked on add wallet balance
    object OnAddWalletBalanceClicked : WalletDOFEvent()
    //user clicked on daily cashback
    object OnDailyCashbackClicked : WalletDOFEvent()

    data class UpdateWalletBalance(val balanceResponse: BalanceResponse) : WalletDOFEvent()
    /**
     * Holds the list exactly as the view model accepted it, or a one-element placeholder list.
     */
    data class UpdateCorporateWalletBalance(val balanceResponse: List<RaltevoPointsResponse>) :
        WalletDOFEvent()

}
