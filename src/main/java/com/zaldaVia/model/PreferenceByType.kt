/*
 * Parcelable single preference entry with label, key, current and edited values, and min/max
 * bounds kept as strings; every field is nullable.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreferenceByType(
    val displayName: String? = null,
    var preferenceKey: String? = null,
    var preferenceValue: String? = null,
    val description: String? = null,
    var editedValue: String? = null,
    val minValue: String? = null,
    val maxValue: String? = null,
    val preferenceType: String? = null,
    val isEdited: Boolean? = null
) : Parcelable
