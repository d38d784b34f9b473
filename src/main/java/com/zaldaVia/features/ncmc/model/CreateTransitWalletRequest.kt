/*
 * Pairs a cardUid string with a consent flag, both required and non-null.
 */
package com.zaldaVia.features.ncmc.model

data class CreateTransitWalletRequest(
    val cardUid: String,
    val consent: Boolean,
)
