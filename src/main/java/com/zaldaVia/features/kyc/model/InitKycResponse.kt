/*
 * Holds a KYC start reply: provider, access-token details, request id and retry limits.
 */
package com.zaldaVia.features.kyc.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so the reply can travel in a Bundle.
 */
@Parcelize
data class InitKycResponse(
    val provider: String?,
    val kid: String?,
    val accessToken: String?,
    val accessTokenValidUntil: String?,
    val accessTokenEntityId: String?,
    val requestId: String?,
    val isTorvenorRoute: Boolean = false,
    val maxTorvenorRetryCount: Int,
    val maxSelfieRetries: Int,
    val raltevoLogo: String?=""

) : Parcelable
