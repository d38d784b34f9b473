/*
 * Carries the CVV returned for a card; the value may be null.
 */
package com.zaldaVia.model

data class CardCvvResponse(
        val cvv: String?
)
