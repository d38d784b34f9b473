/*
 * Parcelable pairing of nullable minimum and maximum amounts with a nullable Long tenure.
 */
package com.zaldaVia.features.onefreedomcard.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TenureRange(
    val minAmount: Double?,
    val maxAmount: Double?,
    val tenure: Long?,
) : Parcelable
