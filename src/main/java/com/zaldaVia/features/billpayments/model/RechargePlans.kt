/*
 * Holds one recharge plan that Gson fills from JSON through the SerializedName keys, and that can
 * be passed between Android components as a Parcelable.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Gson can use it, which
 * leaves "NA" or 0 for any key missing from the JSON. Only circle lacks Expose and SerializedName,
 * so whether it is read depends on the Gson setup.
 */
@Parcelize
data class RechargePlans(

    @SerializedName("Amount")
    @Expose
    val amount: Double = 0.0,

    @SerializedName("planId")
    @Expose
    val planId: String?=null,

    @SerializedName("Description")
    @Expose
    val description: String? = "NA",

    @SerializedName("PlanName")
    @Expose
    val planName: String = "NA",

    @SerializedName("ServiceId")
    @Expose
    val serviceId: Int = 0,

    @SerializedName("ServiceProviderId")
    @Expose
    val serviceProviderId: Int = 0,

    @SerializedName("ServiceProviderName")
    @Expose
    val serviceProviderName: String? = "NA",

    @SerializedName("Talktime")
    @Expose
    val talktime: Double = 0.0,

    @SerializedName("Validity")
    @Expose
    val validity: String?="NA",
    val circle: String? = null,

    @SerializedName("Data")
    @Expose
    val data: String? = "NA",

    @SerializedName("DataDisplay")
    @Expose
    val dataDisplay: String? = "NA"
) : Parcelable
