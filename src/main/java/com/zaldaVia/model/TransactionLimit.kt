/*
 * Gson-mapped limit entry: a parameter name, its value as a string, and a message.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionLimit {
    @SerializedName("param")
    @Expose
    var param: String? = null

    @SerializedName("value")
    @Expose
    var value: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

}
