/*
 * Card entry form fields, blank by default, with saving the card on by default.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

data class AddCardState(
    val cardNumber: String = "",
    val expiryDate: String = "",
    val cvv: String = "",
    val cardName: String = "",
    val saveCard: Boolean = true
)
