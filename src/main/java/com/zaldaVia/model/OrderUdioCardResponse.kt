/*
 * Gson maps the availableBalance, orderRefId and txnNum JSON keys onto these nullable strings, and
 * any key that is absent leaves its property null.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderUdioCardResponse {
    @SerializedName("availableBalance")
    @Expose
    var availableBalance: String? = null

    @SerializedName("orderRefId")
    @Expose
    var orderRefId: String? = null

    @SerializedName("txnNum")
    @Expose
    var txnNum: String? = null
}
