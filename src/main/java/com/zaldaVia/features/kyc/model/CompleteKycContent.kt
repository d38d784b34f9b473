/*
 * Pairs a nullable title with optional UPI and card benefit contents.
 */
package com.zaldaVia.features.kyc.model

data class CompleteKycContent(
    val title: String?,
    val upiBenefits: KycContentBenefits?,
    val cardBenefits: KycContentBenefits?
)
