/*
 * Parcelable rating whose nullable fields default to zero or empty strings when omitted.
 */
package com.zaldaVia.features.order.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderRating(
    val rating: Int? = 0,
    val ratingText: String? = "",
    val color: String? = ""
) : Parcelable
