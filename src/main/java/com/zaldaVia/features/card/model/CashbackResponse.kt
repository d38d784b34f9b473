/*
 * Gson model for one page of cashback transactions with paging flag and totals.
 */
package com.zaldaVia.features.card.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CashbackResponse {

    /**
     * Defaults to false, so a missing key reads as no further page.
     */
    @Expose
    @SerializedName("hasNext")
    var hasNext: Boolean = false
        private set

    @Expose
    @SerializedName("totalCashback")
    var totalCashback: Int = 0
        private set

    @Expose
    @SerializedName("totalCount")
    var totalCount: Int = 0
        private set

    /**
     * Starts empty and stays so if the key is absent, since Gson only replaces the whole list when
     * the key is present.
     */
    @Expose
    @SerializedName("cashbackTransactionList")
    val cashbackTransactionList: ArrayList<CashbackTransaction> = arrayListOf()
}
