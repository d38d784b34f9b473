/*
 * Bill-payment service provider model, filled from JSON by Gson and passed between Android
 * components as a Parcelable. Every property is nullable. Because every parameter has a default,
 * the class gets a no-argument constructor, so keys missing from the JSON keep these defaults. A
 * key sent as JSON null still ends up as null.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so FieldInfo must also be
 * parcelable. In JSON, operatorName is read from either "operatorName" or "operator".
 */
@Parcelize
data class ServiceProvider(
    @Expose @field:SerializedName("id") val id: Long? = 0,
    @Expose @field:SerializedName("operatorId") val operatorId: String? = null,
    @Expose @field:SerializedName(value = "operatorName", alternate = ["operator"]) val operatorName: String? = null,
    @Expose @field:SerializedName("mode") val mode: String? = null,
    @Expose @field:SerializedName("location") val location: List<String>? = null,
    @Expose @field:SerializedName("additionalFieldInfo") var additionalFieldInfo: List<FieldInfo>? = emptyList(),
    @Expose @field:SerializedName("rechargeType") val rechargeType: String? = null,
    @Expose @field:SerializedName("billFetch") var billFetch: Boolean? = false,
    @Expose @field:SerializedName("imageUrl") val imageUrl: String? = null,
    @Expose @field:SerializedName("circle") val circle: String? = null,
    @Expose @field:SerializedName("minAmount") val minAmount: Double? = 0.0,
    @Expose @field:SerializedName("maxAmount") val maxAmount: Double? = 0.0,
) : Parcelable
