/*
 * Immutable data class of five nullable String fields, all defaulting to null.
 */
package com.zaldaVia.model

data class ActivateCardRequest(
    val activateCardNumber: String? = null,
    val ppiPin: String? = null,
    val otp: String? = null,
    val distributor: String? = null,
    val cardType: String? = null,
)
