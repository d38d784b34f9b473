/*
 * Request body pairing a card UID with the OTP that verifies it.
 */
package com.zaldaVia.features.ncmc.model

data class VerifyTransitWalletRequest(
    val cardUid: String,
    val otp: String
)
