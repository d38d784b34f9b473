/*
 * Describes an action button read from JSON: its label, code, action type, target URL and page
 * title, each nullable and defaulting to null.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a button can travel inside a Bundle or Intent.
 */
@Parcelize
data class Button(
    @SerializedName(value = "name",) @Expose val name: String? = null,
    @SerializedName(value = "code",) @Expose val code: String? = null,
    @SerializedName(value = "actionType",) @Expose val actionType: String? = null,
    @SerializedName(value = "actionURL",) @Expose val actionURL: String? = null,
    @SerializedName(value = "actionPageTitle",) @Expose val actionPageTitle: String? = null
) : Parcelable
