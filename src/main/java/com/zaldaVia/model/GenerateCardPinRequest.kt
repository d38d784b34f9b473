/*
 * Carries ppiPin, otp, cardUid and cardNumber as nullable strings defaulting to null.
 */
package com.zaldaVia.model

data class GenerateCardPinRequest (
    val ppiPin: String? = null,
    val otp: String? = null,
    val cardUid: String? = null,
    val cardNumber: String? = null, )
