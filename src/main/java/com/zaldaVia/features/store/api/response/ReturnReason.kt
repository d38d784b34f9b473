/*
 * Pairs a return reason text with nullable flags for whether a comment or photos are required.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReturnReason(
    val isCommentRequired: Boolean?,
    val isPhotosRequired: Boolean?,
    val reason: String? = "",
) : Parcelable
