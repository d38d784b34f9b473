package com.zaldaVia.features.checkout.api.response

/** One page of the coupons that apply to a checkout. */
data class StoreOffersResponse(
    val promoCodes: List<PromoCode>? = null
)
