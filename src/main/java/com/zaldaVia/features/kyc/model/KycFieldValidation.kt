/*
 * Parcelable, nullable flags for the first, middle and last name fields.
 */
package com.zaldaVia.features.kyc.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class KycFieldValidation(
    val firstName: Boolean?,
    val middleName: Boolean?,
    val lastName: Boolean?
):Parcelable
