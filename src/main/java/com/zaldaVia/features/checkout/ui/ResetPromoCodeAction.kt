/*
 * Removes an applied promo code. It clears both flags and the stored code, blanks the first
 * display line, then fetches checkout again.
 */
package com.zaldaVia.features.checkout.ui

internal class ResetPromoCodeAction(private val screenState: OrderSummaryScreenModel) :
    Function0<Unit> {
    override fun invoke() {
        screenState.isPromoCodeApplied.value = false
        screenState.isFromApplyCoupon.value = false
        screenState.setPromoCode("")
        // This step is skipped when no checkout response exists yet.
        screenState.storeCheckoutResponse.value?.apply {
            promoCodeDisplayLine1 = ""
        }
        screenState.getCheckout()
    }
}
