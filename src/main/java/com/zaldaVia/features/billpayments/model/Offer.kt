/*
 * Holds one bill-payment offer as read from JSON with Gson; each field is marked @Expose and named
 * by its JSON key, and @Parcelize lets the object travel inside a Parcel.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zaldaVia.model.Button
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that fills
 * these defaults in for keys absent from the JSON, but a key sent as null still leaves its field
 * null, so callers must handle null even for the lists and flags.
 */
@Parcelize
data class Offer(
    @Expose
    @SerializedName("imageBaseUrl")
    val imageBaseUrl: String?=null,
    @Expose
    @SerializedName("imageName")
    val imageName: String?=null,
    @Expose
    @SerializedName("title")
    val title: String?=null,
    @Expose
    @SerializedName("description")
    val description: String?=null,
    @Expose
    @SerializedName("actionType")
    val actionType: String?=null,
    @Expose
    @SerializedName("actionUrl")
    val actionUrl: String?=null,
    @Expose
    @SerializedName("actionPageTitle")
    val actionPageTitle: String?=null,
    @Expose
    @SerializedName("buttons")
    val buttons: List<Button>? = emptyList(),
    @Expose
    @SerializedName("webviewButtons")
    val webViewButtons: List<Button>? = emptyList(),
    @Expose
    @SerializedName("isFeatured")
    val isFeatured: Boolean? = false,
    @Expose
    @SerializedName("productId")
    val productId: Long? = 0,
    @Expose
    @SerializedName("category")
    val category: String? = null
) : Parcelable
