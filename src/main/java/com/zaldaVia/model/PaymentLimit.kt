/*
 * Holds a payment limit preference and its key, value, maximum and edited state, and is Parcelable
 * through Parcelize so it can travel in a Bundle.
 */
package com.zaldaVia.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentLimit(
    val displayName : String? = null,
    val preferenceKey : String? = null,
    val preferenceValue : String? = null,
    val description : String? = null,
    val maxValue : String? = null,
    val editedValue : String? = null,
    val isEdited:Boolean? = false) : Parcelable
