/*
 * Parcelable holder of an optional subscription method and status.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RazorPaySubscriptions(
    val subscriptionMethod: String? = null,
    val status: String? = null
):Parcelable
