/*
 * Pairs a token id with a type string; both are required and immutable.
 */
package com.zaldaVia.features.addmoney.model

data class DeleteCardRequest(
    val tokenId: String,
    val type: String
)
