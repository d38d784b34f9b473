/*
 * Reports one card's block result: uid, number, message and an integer code.
 */
package com.zaldaVia.model

data class BlockCardResponse (
    val cardUid: String? = "",
    val cardNumber: String? = "",
    val message: String? = "",
    val code: Int = 0
)
