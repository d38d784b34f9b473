/*
 * Gson model of one wallet statement transaction. Fields with SerializedName and Expose map the
 * server JSON, and the later plain fields hold screen state that other code fills in. Identity
 * rests on the transaction number alone, so equality and hashing ignore amounts, status and
 * display state.
 */
package com.zaldaVia.features.walletStatement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Fields get their defaults through the no-argument constructor, so a key missing from the JSON
 * leaves an empty string, zero or an empty list.
 */
class NewTransaction {
    @SerializedName("txnNum")
    @Expose
    val txnNum = ""

    @SerializedName("txnMode")
    @Expose
    val txnMode = ""

    @SerializedName("txnRefNum")
    @Expose
    val txnRefNum = ""

    @SerializedName("parentTxnNum")
    @Expose
    val parentTxnNum = ""

    @SerializedName("transactionStatus")
    @Expose
    val transactionStatus = ""

    @SerializedName("txnTypeCode")
    @Expose
    val txnTypeCode = ""

    @SerializedName("transactionDate")
    @Expose
    val transactionDate = ""

    @SerializedName("transactionType")
    @Expose
    val transactionType = ""

    @SerializedName("title")
    @Expose
    val title = ""

    @SerializedName("merchantCategory")
    @Expose
    val merchantCategory = ""

    @SerializedName("expenseType")
    @Expose
    val expenseType = ""

    @SerializedName("expenseImageUrl")
    @Expose
    val expenseImageUrl = ""

    @SerializedName("expenseRemark")
    @Expose
    val expenseRemark = ""

    @SerializedName("mobileNumber")
    @Expose
    val mobileNumber = ""

    @SerializedName("expenseSubType")
    @Expose
    val expenseSubType = ""

    @SerializedName("walletsUsed")
    @Expose
    val walletsUsed: List<WalletsUsed> = ArrayList()

    @SerializedName("narration")
    @Expose
    var narration = ""

    /**
     * Private setters leave these numbers writable only from this class or through Gson's
     * reflective field access.
     */
    @SerializedName("processingFee")
    @Expose
    var processingFee = 0
        private set

    @SerializedName("surcharge")
    @Expose
    var surcharge = 0.0
        private set

    @SerializedName("closingBalance")
    @Expose
    val closingBalance = ""

    @SerializedName("amount")
    @Expose
    var amount = 0.0
        private set

    @SerializedName("mvisaTxnDetails")
    @Expose
    val mvisaTxnDetails = ""

    /**
     * These fields have no Expose annotation, so a Gson built with
     * excludeFieldsWithoutExposeAnnotation neither reads nor writes them.
     */
    var displayTimeString = ""
    var displayDateString = ""
    var displayWalletName = ""

    var displayRaltevoCashName = ""
    var isRaltevoCashTransaction = false
    var subTitle: String? = ""
    var isCorporateTransaction = false
    var isItemExpanded = false
    var raltevoCashUsedAmount = 0.0
    var raltevoWalletUsedAmount = 0.0
    var raltevoCashClosingBalance = 0.0
    var raltevoWalletClosingBalance = 0.0
    var isViewDetailEnable = false

    // Transactions are considered equal when they share the same transaction number
    override fun equals(other: Any?): Boolean {
        return if (null == other) {
            false
        } else other is NewTransaction && txnNum == other.txnNum
    }

    /**
     * Matches equals: two records that both have txnNum T1 but different amounts count as one
     * entry in a HashSet.
     */
    override fun hashCode(): Int {
        return txnNum.hashCode()
    }

    /**
     * Per-wallet breakdown of a transaction. It keeps default identity equality.
     */
    class WalletsUsed {
        @SerializedName("code")
        @Expose
        val code = ""

        @SerializedName("displayName")
        @Expose
        val displayName = ""

        @SerializedName("amount")
        @Expose
        var amount = 0.0
            private set

        @SerializedName("closingBalance")
        @Expose
        var closingBalance = 0.0
            private set
    }
}
