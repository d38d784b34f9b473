/*
 * Parcelable holder of a vpa string and an optional vpaAppId, which defaults to an empty string.
 */
package com.zaldaVia.features.addmoney.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UpiInfo(
    var vpa: String,
    var vpaAppId: String? = ""
) : Parcelable
