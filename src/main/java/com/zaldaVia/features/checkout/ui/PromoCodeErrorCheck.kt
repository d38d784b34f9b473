/*
 * Handles a promo-code error from checkout: it shows the message in a bottom popup, drops the
 * promo code from state and preferences, then reloads the checkout.
 */
package com.zaldaVia.features.checkout.ui

import android.app.Activity
import android.content.Context
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.DialogUtils

class PromoCodeErrorCheck(
    private val screenState: StoreCartScreenState,
    private val context: Context,
    private val appPreferences: AppPreferences
) {

    suspend fun run() {
        if (!screenState.promoCodeErrorMessage.value.isNullOrEmpty()) {
            DialogUtils.showBottomPopUp(
                context as Activity,
                screenState.promoCodeErrorMessage.value
            )
            screenState.isPromoCodeApplied.value = false
            screenState.setPromoCode("")
            // Clearing the message turns later runs into no-ops until a new error arrives.
            screenState.promoCodeErrorMessage.value = ""
            appPreferences.removePreferences("key_store_referral_code")
            screenState.getUserCheckout()
        }
    }
}
