/*
 * Parcelable payment limit group holding a display label, a type and its per-type preference
 * entries.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentLimitPreference(
    val displayText: String,
    val preferenceType: String,
    var editedValue: String? = null,
    val preferenceByType: List<PreferenceByType>
) : Parcelable
