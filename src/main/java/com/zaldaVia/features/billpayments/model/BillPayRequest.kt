/*
 * Models a bill payment request: operator, amount, circle, subscription field values and top-up
 * and auto-pay flags, serialized by Gson under the given JSON keys and parcelable between Android
 * components.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zaldaVia.model.MPinRequest
import kotlinx.parcelize.Parcelize

/**
 * Fields are mutable vars so callers can fill them after construction; txnMpin, set once,
 * satisfies MPinRequest.
 */
@Parcelize
data class BillPayRequest(
    @SerializedName(value = "operatorId") @Expose var operatorId: String? = "",
    @SerializedName(value = "amount") @Expose var amount: Double? = .0,
    @SerializedName(value = "circle") @Expose var circle: String? = "",
    @SerializedName(value = "subscriptionDetails") @Expose var subscriptionDetails: List<FieldInfo>? = emptyList(),
    @SerializedName(value = "isTopup") @Expose var isTopUp: Boolean? = false,
    @SerializedName(value = "isAutoPayConsentEnabled") @Expose var isAutoPayConsentEnabled: Boolean? = false,
    override val txnMpin: String? = null
) : Parcelable, MPinRequest
