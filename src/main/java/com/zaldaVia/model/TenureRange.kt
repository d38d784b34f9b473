/*
 * Parcelable amount band from minAmount to maxAmount, tied to a whole-number tenure; all defaults
 * are zero, so absent JSON values read as 0.
 */
package com.zaldaVia.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class TenureRange(
        @SerializedName("minAmount")
        @Expose
        var minAmount: Double = 0.0,

        @SerializedName("maxAmount")
        @Expose
        var maxAmount: Double = 0.0,

        @SerializedName("tenure")
        @Expose
        var tenure: Long = 0

):Parcelable
