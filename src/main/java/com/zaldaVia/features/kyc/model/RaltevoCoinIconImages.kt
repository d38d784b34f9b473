/*
 * Holds three nullable icon image strings, one per coin variant; any may be missing.
 */
package com.zaldaVia.features.kyc.model

data class RaltevoCoinIconImages(
    val raltevoCoinRed: String?,
    val raltevoCoinGreen: String?,
    val raltevoCoin: String?
)
