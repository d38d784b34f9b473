/*
 * Nullable status texts; @Parcelize generates the Parcelable code so instances can pass through
 * Bundles.
 */
package com.zaldaVia.features.transfermoney.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpiTextStatusResponse(
    val statusText: String?,
    val subtitle: String?,
    val title: String?,
    val upidText: String?
) : Parcelable
