/*
 * Holds one address record as an immutable Parcelable value that can be passed between Android
 * components, with availability flags stored as integers.
 */
package com.zaldaVia.features.address.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val city: String,
    val codAvailable: Int,
    val email: String,
    val id: Int,
    val isServiceable: Int,
    val line1: String,
    val mobile: String,
    val name: String,
    val pincode: Int,
    val state: String,
    ) : Parcelable
