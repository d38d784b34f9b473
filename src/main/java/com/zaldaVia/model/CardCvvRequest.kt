/*
 * Carries the one required card uid for a CVV request.
 */
package com.zaldaVia.model

data class CardCvvRequest(
        val cardUid: String
)
