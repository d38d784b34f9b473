/*
 * Carries a WhatsApp consent flag with its mobile number and message, none nullable.
 */
package com.zaldaVia.features.store.api.response

data class WhatsAppConsentResponse(
    val consent_status: Boolean,
    val mobile_number: String,
    val message: String
)
