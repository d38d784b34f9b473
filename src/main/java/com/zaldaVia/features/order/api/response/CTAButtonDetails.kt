/*
 * Parcelable button description with action type, URL and label, each nullable but defaulting to
 * empty strings.
 */
package com.zaldaVia.features.order.api.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CTAButtonDetails(
    val actionType: String ? = "",
    val actionUrl: String ? = "",
    val actionText: String ? = "",
    ) : Parcelable
