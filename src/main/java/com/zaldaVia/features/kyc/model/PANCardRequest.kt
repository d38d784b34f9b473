/*
 * Carries PAN details for verification; sourceModule is "full_kyc" unless the caller sets it.
 */
package com.zaldaVia.features.kyc.model

data class PANCardRequest(
    val panNumber: String,
    val fullName: String,
    val dob: String,
    val sourceModule: String = "full_kyc"
)
