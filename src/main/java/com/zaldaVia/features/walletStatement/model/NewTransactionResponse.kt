/*
 * Gson-mapped page of wallet transactions with a count, which only deserialization sets because
 * its setter is private.
 */
package com.zaldaVia.features.walletStatement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewTransactionResponse {

    @SerializedName("transactions")
    @Expose
    val transactions: ArrayList<NewTransaction> = ArrayList()

    @SerializedName("count")
    @Expose
    var count: Int? = null
        private set
}
