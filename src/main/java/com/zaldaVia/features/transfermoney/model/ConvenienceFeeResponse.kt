/*
 * Holds a nullable fee, kept as text rather than a number.
 */
package com.zaldaVia.features.transfermoney.model

data class ConvenienceFeeResponse(
    val fee: String?
)
