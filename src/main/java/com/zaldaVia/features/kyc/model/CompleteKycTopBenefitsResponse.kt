/*
 * Wraps a nullable CompleteKycContent, so a response may arrive with no content.
 */
package com.zaldaVia.features.kyc.model

data class CompleteKycTopBenefitsResponse(
    val content: CompleteKycContent?,
)
