/*
 * Gson-mapped limits reply that holds two messages and a limit list, which stays null when absent.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionLimitResponse {
    @SerializedName("neftMessage")
    @Expose
    var neftMessage: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("limits")
    @Expose
    var limits: List<TransactionLimit>? = null

}
