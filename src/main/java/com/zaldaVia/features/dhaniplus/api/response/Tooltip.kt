/*
 * Three nullable help strings, made Parcelable to pass between Android components.
 */
package com.zaldaVia.features.dhaniplus.api.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Tooltip(
    val panToolTip: String?,
    val bankToolTip: String?,
    val bankFooter: String?
) : Parcelable
