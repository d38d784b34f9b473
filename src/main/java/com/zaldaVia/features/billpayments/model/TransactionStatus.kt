/*
 * Holds the result of a recharge or bill payment as parsed from JSON. Each property is bound to a
 * JSON key by its serialized name, so Kotlin names can differ from the JSON ones: rechargeAmount
 * reads "amount" and transactionNumber reads "txnNum". Every property is nullable and has a
 * default, so a missing key leaves null, zero, false, an empty string or an empty list. Parcelize
 * lets the object, with its nested info entries and user balance, be passed between Android
 * components.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses before writing parsed fields directly. The voucherUsed default is then computed from
 * the zero voucher defaults and stays 0.0 unless the JSON carries "voucherUsed" itself. Built in
 * Kotlin with rechargeVoucherUsed 20.0, giftVoucherUsed null and udioVoucherUsed 5.0, voucherUsed
 * defaults to 25.0.
 */
@Parcelize
data class TransactionStatus(

    @Expose
    @SerializedName(value = "amount")
    var rechargeAmount: Double? = 0.0,

    @Expose
    @SerializedName(value = "rechargeOperator")
    val rechargeOperator: String?=null,

    @Expose
    @SerializedName(value = "billServiceProvider")
    val billServiceProvider: String?=null,

    @Expose
    @SerializedName("customerNumber")
    val customerNumber: String? = null,

    @Expose
    @SerializedName("rechargeNumber")
    val rechargeNumber: String? = null,

    @Expose
    @SerializedName("txnNum")
    val transactionNumber: String? = null,

    @Expose
    @SerializedName(value = "subMessage")
    val subMessage: String? = null,

    @Expose
    @SerializedName(value = "message")
    val message: String? = null,

    @Expose
    @SerializedName(value = "availableBalance")
    val availableBalance: Double? = 0.0,


    @Expose
    @SerializedName(value = "walletUsed")
    val walletUsedDouble: Double? = 0.0,


    @Expose
    @SerializedName(value = "rechargeVoucherUsed")
    val rechargeVoucherUsed: Double? = 0.0,

    @Expose
    @SerializedName(value = "giftVoucherUsed")
    val giftVoucherUsed: Double? = 0.0,

    @Expose
    @SerializedName(value = "udioVoucherUsed")
    val udioVoucherUsed: Double? = 0.0,

    // Defaults to the sum of all voucher amounts, treating missing ones as zero
    @Expose
    @SerializedName(value = "voucherUsed")
    val voucherUsed: Double? = (rechargeVoucherUsed ?: 0.0) + (udioVoucherUsed ?: 0.0) + (giftVoucherUsed ?: 0.0),

    @Expose
    @SerializedName(value = "status")
    val transactionStatus: String? = "",

    @Expose
    @SerializedName(value = "billGroup")
    val billGroup: String? = null,

    @Expose
    @SerializedName(value = "cycleNumber")
    val cycleNumber: String? = null,

    @Expose
    @SerializedName(value = "circle")
    val circle: String? = null,

    @Expose
    @SerializedName(value = "telephoneNumber")
    val telephoneNumber: String? = null,

    @Expose
    @SerializedName(value = "operatorId")
    val operatorId: String? = null,

    @Expose
    @SerializedName(value = "transactionDate")
    val transactionDate: String? = null,

    @Expose
    @SerializedName(value = "txnRefNum")
    val txnRefNum: String? = null,

    @Expose
    @SerializedName(value = "partnerName")
    val partnerName: String? = null,

    @Expose
    @SerializedName(value = "isBbpsBiller")
    val isBbpsBiller: Boolean? = false,

    @Expose
    @SerializedName(value = "accountNumber")
    val accountNumber: String? = null,

    @Expose
    @SerializedName(value = "gprcPin")
    val gprcPin: String? = "",

    @Expose
    @SerializedName(value = "convenienceFees")
    val convenienceFees: Double? = null,

    @Expose
    @SerializedName(value = "totalAmount")
    val totalAmount: Double? = null,

    @Expose
    @SerializedName(value = "additionalInfo")
    val additionalInfo: List<AdditionalInfo>? = emptyList(),

    @Expose
    @SerializedName(value = "footerText")
    val footerText: String? = null,

    @Expose
    @SerializedName(value = "userBalance")
    val userBalance: UserBalanceResponse? = null

) : Parcelable {

    // One name and value pair from the "additionalInfo" array. Its properties have no
    // serialized-name annotations, so Gson matches them by the names "name" and "value".
    @Parcelize
    data class AdditionalInfo(
        val name: String?,
        val value: String?
    ) : Parcelable
}
