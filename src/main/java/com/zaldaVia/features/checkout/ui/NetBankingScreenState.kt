/*
 * Holds the net-banking screen's Compose state: the search text, continue-button flag and selected
 * option are observable, but changes to the two plain bank lists are not tracked by Compose.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zaldaVia.features.store.model.StorePaymentOptions
import java.util.ArrayList

class NetBankingScreenState {

    val searchOrderQuery = mutableStateOf("")
    val isContinueButtonEnabled = mutableStateOf(false)
    val selectPaymentOption: MutableState<StorePaymentOptions?> = mutableStateOf(null)


    var filteredBankList: ArrayList<StorePaymentOptions> = arrayListOf()
    val bankList: ArrayList<StorePaymentOptions> = arrayListOf()

    /**
     * Only writes the query, so any filtering of filteredBankList has to happen elsewhere.
     */
    fun updateSearchQuery(query: String) {
        searchOrderQuery.value = query
    }
}
