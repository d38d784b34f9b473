/*
 * Mutable holder of card fields; every value is a String except the savePaymentMode flag.
 */
package com.zaldaVia.features.addmoney.model

data class CardInfo(
    var cardNetwork: String,
    var cardTitle: String,
    var cardType: String,
    var cvv: String,
    var expiryMonth: String,
    var expiryYear: String,
    var name: String,
    var number: String,
    var savePaymentMode: Boolean
)
