package com.zaldaVia.features.checkout.ui

import android.os.Bundle
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.utils.AppPreferences

internal class CartContinueClickAction(
    private val helper: AnalyticsHelper,
    private val preferences: AppPreferences,
    private val state: StoreCartScreenState,
    private val moveToNextPageCallback: (Bundle?, Boolean, Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        // A missing response or a missing total is tracked as 0.0.
        val orderTotal = state.storeCheckoutResponse.value?.orderTotal ?: 0.0

        // Track pay now without credit DP
        trackDpPayNowWithoutCredit(helper, preferences, orderTotal)

        // Track in appsFlyer
        if (state.isDPProductExist.value == true) {
            // Sent only when isDPProductExist is true. Null counts as no Raltevo Plus product.
            helper.trackAppsFlyer("store_dhaniplus_continue")
        }

        // Track initiate checkout Cart Event
        state.logInitiateCheckoutCartEvent()
        // Navigation is requested only after all tracking calls have been made.
        state.onContinueButtonClicked(moveToNextPageCallback)
    }
}
