/*
 * Immutable value of five strings, where only validationRefId may be null.
 */
package com.zaldaVia.features.kyc.model

data class FccPersonalKycApplicationRequest(
    val panNumber: String,
    val pincode: String,
    val status: String,
    val employmentType: String,
    val validationRefId: String?
)
