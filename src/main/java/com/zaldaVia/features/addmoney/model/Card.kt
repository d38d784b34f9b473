/*
 * Holds a card's network, title, expiry, masked number, name, token id and type, plus a selection
 * flag.
 */
package com.zaldaVia.features.addmoney.model

/**
 * Text fields default to empty strings yet stay nullable, so readers must handle both null and
 * empty; is_Selected starts false and is the only mutable field.
 */
data class Card(
    val cardNetwork: String? = "",
    val cardTitle: String? = "",
    val expiryMonth: String? = "",
    val expiryYear: String? = "",
    val maskNumber: String? = "",
    val name: String? = "",
    val tokenId: String? = "",
    val type: String? = "",
    var is_Selected:Boolean=false
)
