/*
 * Describes one order-total line for a checkout breakdown, which can nest sub-lines through
 * children.
 */
package com.zaldaVia.features.checkout.api.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads every constructor property, including the recursive children list, so
 * any added field must also be parcelable.
 */
@Parcelize
data class OrderTotalDetails(
    val label: String = "",
    val color: String?,
    val underline: Boolean? = false,
    val sign: String = "",
    val value: Double? = 0.0,
    val displayValue: String? = "",
    val children: List<OrderTotalDetails>?
) : Parcelable
