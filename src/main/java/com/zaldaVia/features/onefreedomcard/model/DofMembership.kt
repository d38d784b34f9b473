/*
 * Carries the membership fee flag, amount and display texts as a Parcelable value.
 */
package com.zaldaVia.features.onefreedomcard.model

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * All five properties are nullable, so callers must handle any absent value.
 */
@Keep
@Parcelize
data class DofMembership(
    val isDofMembershipFeeRequired: Boolean?, val detailText: String?, val feeAmount: Double?, val feeHint: String?, val payText: String?
) : Parcelable
