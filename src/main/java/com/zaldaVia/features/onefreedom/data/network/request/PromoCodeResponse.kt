/*
 * Promo-code response envelope, where data and message may be null.
 */
package com.zaldaVia.features.onefreedom.data.network.request

data class PromoCodeResponse(
    val data: CheckPromoData?,
    val code: Int,
    val success: Boolean,
    val message: String?
)
