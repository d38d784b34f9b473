/*
 * Holds loan instalment details, all nullable, as a Parcelable value passable between Android
 * components.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmiDetail(
    val message: String?,
    val loanName: String?,
    val nextEmiAmount: Double? = 0.0,
    val redirectUrl: String?,
    val isOverdue: Boolean? = false,
    val dueDate: String?,
    val emiAmount: Double? = 0.0
) : Parcelable
