/*
 * Video KYC status reply: own status, provider status, optional message.
 */
package com.zaldaVia.features.kyc.model

data class VideoKycStatusResponse(
    val status: String?,
    val providerStatus: String?,
    val message: Message?,
)
