/*
 * Names the two checkout screens, cart and address, each with a lowercase string.
 */
package com.zaldaVia.features.checkout.model

enum class CheckoutScreenName(val screenName: String) {
    CART("cart"),
    ADDRESS("address")
}
