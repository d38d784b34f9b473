/*
 * Mutable card status holder; cardEnabled is nullable but defaults to false rather than null.
 */
package com.zaldaVia.model

data class CardStatusRequest(
    var cardUid: String? = null,
    var cardNumber: String? = null,
    var cardEnabled: Boolean? = false
)
