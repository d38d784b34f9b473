/*
 * A request record mapped by Gson, where JSON keys such as payeeAddress and payeeName are bound to
 * shorter property names. It is Parcelable through @Parcelize, so it can be put in an Android
 * Bundle or Intent.
 */
package com.zaldaVia.features.transfermoney.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field except expiryTime is nullable; the 0.0 default for requestedAmount applies when
 * Kotlin code leaves it out.
 */
@Parcelize
data class AuthorizeRequest(
    @SerializedName("payeeAddress")
    val address: String?,
    @SerializedName("payeeName")
    val name: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("requestedAmount")
    val requestedAmount: Double? = 0.0,
    @SerializedName("time")
    val time: String?,
    @SerializedName("expiryTime")
    val expiryTime: String,
    @SerializedName("txnCode")
    val txnCode: String?,
    @SerializedName("note")
    val note: String?
) : Parcelable
