/*
 * Immutable value carrying an integer code, a success flag and a non-null message.
 */
package com.zaldaVia.features.kyc.model

data class FCCWhatsAppConsentResponse(
    val code: Int,
    val success: Boolean,
    val message: String
)
