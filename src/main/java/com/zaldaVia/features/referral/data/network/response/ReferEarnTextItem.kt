/*
 * A Parcelable label/text pair read by Gson from the JSON keys label and text. A missing key keeps
 * its empty-string default.
 */
package com.zaldaVia.features.referral.data.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferEarnTextItem(
    @SerializedName(value = "label") val label: String? = "",
    @SerializedName(value = "text") val text: String? = ""
) : Parcelable
