/*
 * Pairs cart items with an optional promo code to open checkout.
 */
package com.zaldaVia.features.checkout.api.request

import com.zaldaVia.features.checkout.model.CartItem

data class PharmacyOpenCheckoutRequest(
        val cart_items: List<CartItem>,
        val promo_code : String?
)
