/*
 * Carries the earnings total as a Parcelable response.
 */
package com.zaldaVia.features.referral.data.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisteredUsersResponse(

    val totalEarnings: Double,

    ) : Parcelable
