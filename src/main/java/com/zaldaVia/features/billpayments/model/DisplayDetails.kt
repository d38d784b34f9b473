/*
 * Holds display text for a screen: title, input hint, provider list heading and a default image
 * URL, read from JSON.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable and default to null, so readers must handle missing values.
 */
@Parcelize
data class DisplayDetails(
    @SerializedName(value = "title") @Expose val title: String? = null,
    @SerializedName(value = "inputHint") @Expose val inputHint: String? = null,
    @SerializedName(value = "providerListTitle") @Expose val providerListTitle: String? = null,
    @SerializedName(value = "defaultImageUrl") @Expose val defaultImageUrl: String? = null
) : Parcelable
