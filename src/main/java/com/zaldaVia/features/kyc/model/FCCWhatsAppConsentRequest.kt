/*
 * Immutable value holding two strings, both non-null by type, with property names in snake_case.
 */
package com.zaldaVia.features.kyc.model

data class FCCWhatsAppConsentRequest(
    val mobile_number: String,
    val consent_mode: String
)
