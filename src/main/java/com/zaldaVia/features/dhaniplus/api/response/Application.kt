/*
 * Holds one application's details with every field nullable, so a response may leave any of them
 * out.
 */
package com.zaldaVia.features.dhaniplus.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; status is the only var, so it alone can change.
 */
@Parcelize
data class Application(
	val creditLimit: Int?,
	val declinedCode: String?,
	val declinedReason: String?,
	val fullName: String?,
	val panNumber: String?,
	val pincode: String?,
	var status: String?,
	val applicationId: String?,
	val submittedAddress: SubmittedAddress?,
	val bankValidationSuccessMsg: String?,
	val dob: String?,
) : Parcelable
