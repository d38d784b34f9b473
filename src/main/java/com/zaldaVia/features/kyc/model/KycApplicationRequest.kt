/*
 * Request body for a KYC application: applicant identity, PAN, income and permanent address, with
 * dob the only field that must be non-null.
 */
package com.zaldaVia.features.kyc.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class KycApplicationRequest(
    val currentAddressSameAsAadhar: Boolean? = true,
    val dob: String,
    val email:String?,
    val firstName: String?,
    val gender: String?,
    val monthlyIncome: String?,
    val lastName: String?,
    val motherName: String?,
    val panNumber: String?,
   val permanentAddress: Address?,
    val salutation: String?,
    val status: String?
)
