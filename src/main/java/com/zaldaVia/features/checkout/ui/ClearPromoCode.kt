/*
 * Resets the promo flags, code and display line, then reloads checkout so the totals no longer
 * include a promo.
 */
package com.zaldaVia.features.checkout.ui

fun clearPromoCode(screenState: StoreCartScreenState) {
    screenState.isPromoCodeApplied.value = false
    screenState.isFromApplyCoupon.value = false
    screenState.setPromoCode("")
    screenState.storeCheckoutResponse.value?.promoCodeDisplayLine1 = ""
    screenState.getUserCheckout()
}
