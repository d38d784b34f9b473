/*
 * Holds one recharge or bill-payment record that Gson maps to and from JSON through its serialized
 * names, and that Parcelize lets Android components pass through an Intent or Bundle. Every
 * property has a default, so Kotlin also generates a no-argument constructor and the defaults
 * apply to JSON keys that are absent; an explicit JSON null still yields null.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Recharge(
    @Expose
    @SerializedName("id")
    val id: Int? = null,

    @Expose
    @SerializedName("amount")
    val amount: Double? = 0.0,

    @Expose
    @SerializedName("mode")
    val mode: String? = null,

    @Expose
    @SerializedName("serviceProvider")
    val serviceProvider: String? = null,

    @Expose
    @SerializedName("accountName")
    val accountName: String? = null,

    @Expose
    @SerializedName("rechargeNumber")
    val rechargeNumber: String? = null,

    @Expose
    @SerializedName("rechargeType")
    val rechargeType: String? = null,

    @Expose
    @SerializedName("rechargePlanMode")
    val rechargePlanMode: String? = null,

    @Expose
    @SerializedName("customerNumber")
    val customerNumber: String? = null,

    @Expose
    @SerializedName("telephoneNumber")
    val telephoneNumber: String? = null,

    @Expose
    @SerializedName("cycleNumber")
    val cycleNumber: String? = null,

    @Expose
    @SerializedName("billGroup")
    val billGroup: String? = null,

    @Expose
    @SerializedName("circle")
    val circle: String? = null,

    @Expose
    @SerializedName("actionType")
    val actionType: String? = null,

    @Expose
    @SerializedName("operatorId")
    val operatorId: String? = null,

    @Expose
    @SerializedName("accountNumber")
    val accountNumber: String? = null,

    @Expose
    @SerializedName("isFetch")
    val isFetch: Boolean? = false,

    @Expose
    @SerializedName("fieldInfo")
    val fieldInfo: List<FieldInfo>? = null,

    @Expose
    @SerializedName("gprcPin")
    val gprcPin: String? = "",

    var customerName: String = "",

    @Expose
    @SerializedName("transactionDate")
    val transactionDate: String? = null,

    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @Expose
    @SerializedName("lastPaidTitle")
    val lastPaidTitle: String? = null,

    @Expose
    @SerializedName("defaultImageUrl")
    val defaultImageUrl: String? = null
) : Parcelable
