/*
 * Data model holding a nullable validation reference id from a response.
 */
package com.zaldaVia.features.kyc.minkyc.model

data class VerifyPanDetailsResponse(
    val validationRefId: String?
)
