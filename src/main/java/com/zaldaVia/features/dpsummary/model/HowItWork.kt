/*
 * Parcelize generates the Parcelable code; both video URLs may be null, but type may not.
 */
package com.zaldaVia.features.dpsummary.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HowItWork (
    val englishVideoUrl: String?,
    val hindiVideoUrl: String?,
    val type: String
):Parcelable
