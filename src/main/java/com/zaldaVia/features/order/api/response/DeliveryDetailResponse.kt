/*
 * Parcelable delivery window with minimum and maximum dates kept as plain strings, plus a message
 * tied to the maximum date.
 */
package com.zaldaVia.features.order.api.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryDetailResponse(
    val maxDeliveryDate: String ? = "",
    val minDeliveryDate: String ? = "",
    val maxDeliveryDateMessage: String ? = "",
) : Parcelable
