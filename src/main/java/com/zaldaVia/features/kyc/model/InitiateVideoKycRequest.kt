/*
 * Carries a nullable KYC application id for starting video KYC.
 */
package com.zaldaVia.features.kyc.model

data class InitiateVideoKycRequest(
    val kycApplicationId: String?
)
