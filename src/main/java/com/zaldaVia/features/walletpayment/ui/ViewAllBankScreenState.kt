/*
 * Holds screen state where search text, button enablement and the chosen option are
 * Compose-observable.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.mutableStateOf
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions

class ViewAllBankScreenState {
    val searchOrderQuery = mutableStateOf("")

    val isContinueButtonEnabled = mutableStateOf(false)

    val selectPaymentOption = mutableStateOf<WalletPaymentOptions?>(null)

    /**
     * Declared var so the whole filtered list can be replaced; neither list triggers recomposition
     * when it changes.
     */
    var filteredBankList = arrayListOf<WalletPaymentOptions>()
    val bankList = arrayListOf<WalletPaymentOptions>()

    fun updateSearchQuery(query: String){
        searchOrderQuery.value = query
    }
}
