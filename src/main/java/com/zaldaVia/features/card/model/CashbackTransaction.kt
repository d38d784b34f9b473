/*
 * Gson model of one cashback entry: amount, createdAt value, optional percentage and store name.
 */
package com.zaldaVia.features.card.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CashbackTransaction {


    @Expose
    @SerializedName("amount")
    var amount: Int = 0
        private set

    @Expose
    @SerializedName("createdAt")
    var createdAt: Long = 0
        private set

    @Expose
    @SerializedName("percentage")
    var percentage: Int? = null
        private set

    @Expose
    @SerializedName("storeName")
    var storeName: String? = null
        private set

    /**
     * Unlike the parsed fields, these two carry no annotations and have public setters, so code
     * can fill them after parsing.
     */
    var totalCount: Int = 0

    var totalCashback: Int = 0
}
