package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Plan row read from JSON by Gson and passed between screens as a Parcelable. Keys absent from the
 * JSON keep these defaults (0 or "NA"), but an explicit JSON null still leaves the String fields
 * null.
 */
@Parcelize
data class RechargePlans(

    @SerializedName("Amount")
    @Expose
    val Amount: Double = 0.0,

    @SerializedName("planId")
    @Expose
    val planId: String?=null,

    @SerializedName("Description")
    @Expose
    val Description: String? = "NA",

    @SerializedName("PlanName")
    @Expose
    val PlanName: String? = "NA",

    @SerializedName("ServiceId")
    @Expose
    val ServiceId: Int = 0,

    @SerializedName("ServiceProviderId")
    @Expose
    val ServiceProviderId: Int = 0,

    @SerializedName("ServiceProviderName")
    @Expose
    val ServiceProviderName: String? = "NA",

    @SerializedName("Talktime")
    @Expose
    val Talktime: Double = 0.0,

    @SerializedName("Validity")
    @Expose
    val Validity: String?="NA",

    @SerializedName("Data")
    @Expose
    val Data: String? = "NA",

    @SerializedName("DataDisplay")
    @Expose
    val DataDisplay: String? = "NA"
) : Parcelable
