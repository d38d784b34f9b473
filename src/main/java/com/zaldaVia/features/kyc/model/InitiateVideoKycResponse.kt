/*
 * Video KYC start reply; strings default to empty, polling retry settings have no default.
 */
package com.zaldaVia.features.kyc.model

data class InitiateVideoKycResponse(
    val redirectUrl: String? = "",
    val pollingEndpoint: String? = "",
    val refId: String? = "",
    val pollingRetryCount: Int?,
    val pollingRetryDuration: Int?,
)
