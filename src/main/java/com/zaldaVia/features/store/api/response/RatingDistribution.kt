/*
 * Holds one bucket of a rating breakdown as strings, with Gson key names and Parcelize support for
 * passing it between Android components.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The color and count fields default to empty strings, while text and rating default to null.
 */
@Parcelize
data class RatingDistribution(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("rating")
    var rating: String? = null,
    @SerializedName("color")
    var color: String? = "",
    @SerializedName("count")
    var count: String? = "",
) : Parcelable
