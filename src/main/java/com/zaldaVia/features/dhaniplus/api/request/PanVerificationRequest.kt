/*
 * Wraps the PAN for verification, defaulting to an empty string and also allowing null.
 */
package com.zaldaVia.features.dhaniplus.api.request

data class PanVerificationRequest(
    val panNumber: String? = ""
)
