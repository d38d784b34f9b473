/*
 * Gson-mapped request body for a wallet transaction query. It sets a date window, a page number
 * with batch size, and optional filters on type, mode, wallet and status. Every field starts
 * empty, so a caller fills in only the fields it needs.
 */
package com.zaldaVia.features.walletStatement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewTransactionRequest {

    @SerializedName("toDate")
    @Expose
    var toDate: String? = null

    @SerializedName("fromDate")
    @Expose
    var fromDate: String? = null

    @SerializedName("pageNo")
    @Expose
    var pageNo: Int? = null

    @SerializedName("batchSize")
    @Expose
    var batchSize: Int? = null

    @SerializedName("emailId")
    @Expose
    var emailId: String? = null

    @SerializedName("txnTypeCode")
    @Expose
    var txnTypeCode: String? = null

    @SerializedName("compoundTxnTypeCode")
    @Expose
    var compoundTxnTypeCode: String? = null

    @SerializedName("walletType")
    @Expose
    var walletType: String? = null

    /**
     * Unlike the other fields, this list is non-null and starts empty, so status filters are added
     * to it.
     */
    @SerializedName("transactionStatus")
    @Expose
    var transactionStatus: ArrayList<String> = ArrayList()

    @SerializedName("txnMode")
    @Expose
    var txnMode: String? = null
}
