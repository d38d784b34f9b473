/*
 * Holds a button's name, code and action data; @Parcelize generates the Parcelable implementation
 * for Bundles.
 */
package com.zaldaVia.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Button(
    val name: String? = null,
    val code: String? = null,
    val actionType: String? = null,
    val actionURL: String? = null,
    val actionPageTitle: String? = null
) : Parcelable
