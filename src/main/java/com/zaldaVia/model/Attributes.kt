/*
 * Bundles a text-valued disable flag and three optional promo percentages, passable between
 * Android components as a Parcelable.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Attributes(
    val razorpayNativeDisabled: String?,
    val fccPromoPercentage: Int?,
    val fccPromoSSPercentage: Int?,
    val fccPromoDOFPercentage: Int?
) : Parcelable
