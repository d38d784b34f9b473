/*
 * Holds beneficiary details in a mutable data class that Gson maps to JSON and Android can parcel,
 * so one instance can be serialized and passed between components. Each JSON key equals its
 * property name, and isPrimary defaults to false.
 */
package com.zaldaVia.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from constructor properties, so a new field must be declared
 * there with a parcelable type.
 */
@Parcelize
data class AddBeneficiaryRequest(
    @SerializedName("beneficiaryName")
    @Expose
    var beneficiaryName: String? = null,

    @SerializedName("beneficiaryAccountNumber")
    @Expose
    var beneficiaryAccountNumber: String? = null,

    @SerializedName("beneficiaryAccountType")
    @Expose
    var beneficiaryAccountType: String? = null,

    @SerializedName("ifscCode")
    @Expose
    var ifscCode: String? = null,

    @SerializedName("mobileNumber")
    @Expose
    var mobileNumber: String? = null,

    @SerializedName("beneficiaryNickName")
    @Expose
    var beneficiaryNickName: String? = null,

    @SerializedName("isPrimary")
    @Expose
    var isPrimary: Boolean = false,
) : Parcelable
