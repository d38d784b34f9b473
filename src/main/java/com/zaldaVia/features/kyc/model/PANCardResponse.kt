/*
 * Holds a PAN verification result; Parcelize generates the code to pass it in a Bundle, and any
 * field may be null.
 */
package com.zaldaVia.features.kyc.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PANCardResponse(
    val panNumber: String?,
    val fullName: String?,
    val firstName: String?,
    val lastName: String?,
    val pinCode: String?,
    val validationRefId: String?,
    val dob : String?

): Parcelable
