/*
 * Pairs a reason with a complaint request, and @Parcelize generates the Parcelable code.
 */
package com.zaldaVia.features.transfermoney.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class RaiseComplaintData(
    val reason: String? = null,
    val raiseComplaintRequest: RaiseComplaintRequest? = null
) : Parcelable
