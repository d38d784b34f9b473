/*
 * Card order request holding the holder's name, postal address, gender, card network and card
 * type, all nullable.
 */
package com.zaldaVia.model

data class OrderCardRequest(
    val firstName: String? = null,
    val lastName: String? = null,
    val state: String? = null,
    val city: String? = null,
    val pincode: String? = null,
    val gender: String? = null,
    val address: String? = null,
    val country: String? = null,
    val cardNetwork: String? = null,
    val useCreditLimit: Boolean = false,
    val creditAmount: Double = 0.0,
    val cardType: String? = null
)
