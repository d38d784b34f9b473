/*
 * Immutable card protection request whose string fields all default to null and whose isMVisa flag
 * defaults to false.
 */
package com.zaldaVia.model

data class CardProtectionRequest(
    val cardNetwork: String? = null,
    val securedBy: String? = null,
    val secretValue: String? = null,
    val ppiPin: String? = null,
    val otp: String? = null,
    val isMVisa: Boolean = false
)
