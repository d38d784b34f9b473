/*
 * Summarises ratings as string average and count, a display colour, a visibility flag and a list
 * of RatingDistribution buckets, parcelable via Parcelize.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only showRating is read-only, and the constructor default for ratingDistribution is an empty
 * list rather than null.
 */
@Parcelize
data class RatingInfo(
    @SerializedName("avgRating")
    var avgRating: String? = null,
    @SerializedName("ratingsCount")
    var ratingsCount: String? = null,
    @SerializedName("color")
    var color: String? = "",
    @SerializedName("ratingDistribution")
    var ratingDistribution: List<RatingDistribution>? = emptyList(),
    @SerializedName("showRating")
    val showRating: Boolean? = false


) : Parcelable
