/*
 * Parcelable holder for a type string with English and Hindi video URLs, all nullable.
 */
package com.zaldaVia.features.onefreedomcard.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HowItWork(
    val englishVideoUrl: String?,
    val hindiVideoUrl: String?,
    val type: String?,
) : Parcelable
