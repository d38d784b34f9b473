/*
 * Parcelable field-code and value pair, both nullable, read from matching JSON keys.
 */
package com.zaldaVia.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SubscriptionDetails(@SerializedName("fieldCode") val fieldCode: String?,
                          @SerializedName("value") val value: String?
):Parcelable
